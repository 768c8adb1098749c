package unnamed;

/**
 * Redraws through ViewFinder.draw using the captured visibility, alpha, key, duration and flags,
 * always with the lowest flag bit set.
 */
public final class ComposeCallbackLambda implements Callback2 {
	public boolean visible;
	public float alpha;
	public ElementKey modifierState;
	public long duration;
	public int flags;
	@Override
	public final Object invoke(Object composer, Object changed) {
		((Integer) changed).getClass();
		ViewFinder.draw(visible, alpha, modifierState, duration, (Composer2)composer, Checks.updateFlags(flags | 1)); 
		return UnitResult.INSTANCE;
	}	
}
