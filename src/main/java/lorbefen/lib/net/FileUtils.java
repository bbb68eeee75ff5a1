package lorbefen.lib.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * A helper class for reading and writing local files.
 */
public class FileUtils {

    /**
     * Read a local file.
     * @param path the full path of the file.
     * @return file contents, or null if can't read.
     * @throws IOException
     */
    public static String readFile(String path) throws IOException {
        try {
            // IOExceptions are caught and logged here, so callers get null instead of an exception
            // despite the throws clause.
            InputStream stream = new FileInputStream(path);
            String content = readStream(stream);
            stream.close();
            return content;
        } catch(IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Write an internal file.
     * @param path local path of the file.
     * @param content file content.
     * @return true if successful.
     */
    public static boolean writeFile(String path, String content) {
        try {
            File file = new File(path);
            // Missing parent directories are created first; if that fails, it surfaces as the
            // FileNotFoundException below. The text is written as UTF-8, as readFile reads it.
            file.getAbsoluteFile().getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            PrintWriter writer = new PrintWriter(file, "UTF-8");
            writer.write(content);
            writer.close();

            // PrintWriter keeps write errors to itself; checkError reports them.
            return !writer.checkError();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads a UTF-8 stream line by line, joining the lines without separators.
     * @param stream an InputStream.
     * @return a String, or null if can't read.
     */
    public static String readStream(InputStream stream) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, so "a\nb" comes back as "ab"; an empty stream
            // gives "".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            // Closing the reader also closes the wrapped stream.
            reader.close();
            return builder.toString();
        } catch(IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
