/*
 * Models an app's ad setup as a settings map plus per-screen configs. Both are converted from JSON
 * by fromJSONString and back by toString, each through Gson, and screens are looked up and
 * replaced by case-insensitive name.
 */
package lorbefen.lib.ads.common.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A class to retrieve app ad info from JSON.
 * <pre>
 * {
 * "screens" => [{
 * "banners"=>[{
 * "position"=>"top",
 * "enable"=>true,
 * "network"=>"google",
 * "id1"=>"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
 * }],
 * "inters"=>[{
 * "enable"=>true,
 * "type"=>"onStart",
 * "network"=>"google",
 * "id1"=>"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
 * }],
 * "name"=>"screen1"
 * }]
 * }
 * </pre>
 */
@Data
public class UKAppAdInfo {
    private Map<String, ?> settings;
    private List<UKScreenAdInfo> screens;

    public UKAppAdInfo(Map<String, ?> settings, List<UKScreenAdInfo> screens) {
        this.settings = settings;
        this.screens = screens;
    }

    /**
     * Returns the first screen whose name matches ignoring case, or null; name and the screens
     * list must be non-null.
     */
    public UKScreenAdInfo getScreen(String name) {
        for (UKScreenAdInfo screen : screens) {
            if (name.equalsIgnoreCase(screen.getName())) {
                return screen;
            }
        }
        return null;
    }

    /**
     * Replaces the first case-insensitive match in place, or appends if there is none; with
     * screens [Home, Game], "home" overwrites index 0 while "menu" is added at index 2, so the
     * list must be mutable.
     */
    public void setScreen(String screenName, UKScreenAdInfo newScreen) {
        boolean replaced = false;
        for (int i = 0; i < screens.size(); i++) {
            if (screenName.equalsIgnoreCase(screens.get(i).getName())) {
                screens.set(i, newScreen);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            screens.add(newScreen);
        }
    }

    public static UKAppAdInfo fromJSONString(String json) {
        UKAppAdInfo result;
        // Null or empty input returns null without calling Gson.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            result = new Gson().fromJson(json, UKAppAdInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public String toString() {
        // Replaces the Lombok toString with Gson JSON, which fromJSONString can read back.
        return new Gson().toJson(this);
    }
}
