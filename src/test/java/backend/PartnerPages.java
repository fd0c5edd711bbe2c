package backend;

/** Test-side switch of the partners' hand-off pages of the stand-in (Backend keeps its operations package-private). */
public final class PartnerPages {

    private static Backend.Op kept;

    private PartnerPages() {
    }

    /** While on, the PAN partner's hand-off page answers without a link, as a partner page that knows no form does. */
    public static synchronized void panWithoutLink(boolean on) {
        if (on && kept == null) {
            kept = Backend.OPS.put("pan_redirect", q -> "<html><body>Invalid request</body></html>");
        } else if (!on && kept != null) {
            Backend.OPS.put("pan_redirect", kept);
            kept = null;
        }
    }
}
