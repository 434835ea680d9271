package unnamed;

/** The share screen's events that go on the app's bus. */
public final class ShareEvents {
    private ShareEvents() {
    }

    public static AnalyticsEvent removeWatermarkBuy() {
        // Analytics receive these names, so renaming one starts a new event.
        return new AnalyticsEvent("Remove Watermark Buy");
    }

    public static AnalyticsEvent removeWatermarkInvite() {
        return new AnalyticsEvent("Remove Watermark Invite");
    }
}
