/*
 * Describes the ads of one screen: banner configs, interstitial configs and a seconds value,
 * intersDistanceSeconds, with Lombok builders for each type. Gson maps enum fields by constant
 * name, so JSON strings such as "top" or "onStart" must match these constants exactly.
 */
package lorbefen.lib.ads.common.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
public class UKScreenAdInfo {
    private String name;
    private List<Banner> banners;
    private int intersDistanceSeconds;
    private List<Inters> inters;

    @Builder
    UKScreenAdInfo(String name, List<Banner> banners, int intersDistanceSeconds, List<Inters> inters) {
        this.name = name;
        this.banners = banners;
        this.intersDistanceSeconds = intersDistanceSeconds;
        this.inters = inters;
    }

    @Data
    public static class Banner {
        private Position position;
        private boolean enable;
        private AdNetwork network;
        private String id1;
        private String id2;

        @Builder
        Banner(Position position, boolean enable, AdNetwork network, String id1, String id2) {
            this.position = position;
            this.enable = enable;
            this.network = network;
            this.id1 = id1;
            this.id2 = id2;
        }

        public enum Position {
            bottom, top
        }
    }

    @Data
    public static class Inters {
        private Type type;
        private boolean enable;
        private AdNetwork network;
        private String id1;
        private String id2;

        @Builder
        Inters(Type type, boolean enable, AdNetwork network, String id1, String id2) {
            this.type = type;
            this.enable = enable;
            this.network = network;
            this.id1 = id1;
            this.id2 = id2;
        }

        public enum Type {
            onStart, onDemand, onExit
        }
    }

    /**
     * Returns the first enabled banner in list order, or null; with [top disabled, bottom enabled,
     * top enabled] it returns the bottom one. banners must be non-null.
     */
    public Banner getActiveBannerInfo() {
        for (Banner banner : banners) {
            if (banner.isEnable()) {
                return banner;
            }
        }
        return null;
    }

    /**
     * Collects every enabled interstitial in list order into a new list, which is empty rather
     * than null when none is enabled; inters must be non-null.
     */
    public List<Inters> getActiveIntersInfo() {
        List<Inters> result = new ArrayList<>();
        for (Inters interstitial : inters) {
            if (interstitial.isEnable()) {
                result.add(interstitial);
            }
        }
        return result;
    }
}
