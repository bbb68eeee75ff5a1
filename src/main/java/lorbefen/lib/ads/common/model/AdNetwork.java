package lorbefen.lib.ads.common.model;

/**
 * Enum of ad networks, that helps to initialized ads of these networks.
 */
public enum AdNetwork {
    /**
     * Constant names must match the JSON "network" values exactly, since Gson maps enums by name.
     */
    google,
    startapp,
    chartboost
}
