package unnamed;

/** Kind 17: a partner picked in TwsPairingFragment's list (target: the fragment) is paired with. */
public final class PartnerClickListener {
    public final int kind;
    public Object target;

    public PartnerClickListener(int kind) {
        this.kind = kind;
    }

    public void onPartnerClick(PartnerInfo partner) {
        ((TwsPairingFragment) target).pairingController.pair(partner);
    }
}
