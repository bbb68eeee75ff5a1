package lorbefen.lib.ads.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class UKAppAdInfoTest {
    private static final String JSON = "{\"screens\":[{\"name\":\"home\",\"intersDistanceSeconds\":30,"
            + "\"banners\":[{\"position\":\"top\",\"enable\":false,\"network\":\"google\",\"id2\":\"b1\"},"
            + "{\"position\":\"bottom\",\"enable\":true,\"network\":\"startapp\",\"id1\":\"d\",\"id2\":\"b2\"}],"
            + "\"inters\":[{\"type\":\"onStart\",\"enable\":false,\"network\":\"google\"},"
            + "{\"type\":\"onExit\",\"enable\":true,\"network\":\"chartboost\",\"id1\":\"a\",\"id2\":\"s\"}]}]}";

    @Test
    public void jsonRoundTrip() {
        UKAppAdInfo info = UKAppAdInfo.fromJSONString(JSON);
        assertEquals(info, UKAppAdInfo.fromJSONString(info.toString()));
        assertNull(UKAppAdInfo.fromJSONString(null));
        assertNull(UKAppAdInfo.fromJSONString(""));
        assertNull(UKAppAdInfo.fromJSONString("{\"screens\":"));
    }

    @Test
    public void getScreenAndSetScreen() {
        UKAppAdInfo info = new UKAppAdInfo(null, new ArrayList<>(Arrays.asList(
                UKScreenAdInfo.builder().name("a").build(), UKScreenAdInfo.builder().name("b").build())));
        UKScreenAdInfo newA = UKScreenAdInfo.builder().name("A").build();
        UKScreenAdInfo c = UKScreenAdInfo.builder().name("c").build();
        info.setScreen("A", newA);
        info.setScreen("c", c);
        assertEquals(Arrays.asList("A", "b", "c"), Arrays.asList(info.getScreens().get(0).getName(),
                info.getScreens().get(1).getName(), info.getScreens().get(2).getName()));
        assertSame(newA, info.getScreen("a"));
        assertNull(info.getScreen("d"));
    }

    @Test
    public void activeBannerAndInterstitials() {
        UKScreenAdInfo screen = UKAppAdInfo.fromJSONString(JSON).getScreen("HOME");
        assertEquals("b2", screen.getActiveBannerInfo().getId2());
        assertEquals(1, screen.getActiveIntersInfo().size());
        assertEquals(UKScreenAdInfo.Inters.Type.onExit, screen.getActiveIntersInfo().get(0).getType());

        UKScreenAdInfo none = UKScreenAdInfo.builder().banners(Collections.emptyList()).inters(Collections.emptyList()).build();
        assertNull(none.getActiveBannerInfo());
        assertTrue(none.getActiveIntersInfo().isEmpty());
    }
}
