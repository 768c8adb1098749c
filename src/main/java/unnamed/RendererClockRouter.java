/*
 * Routes qs2 clock calls either to sourceRenderer or to a media clock taken from an enabled
 * renderer. useStandardClock sends b and c to sourceRenderer, while e and a use mediaClock
 * whenever one is set. A media clock is installed only through enableRenderer, and at most one
 * distinct clock can be installed.
 */
package unnamed;

public final class RendererClockRouter implements qs2 {

    public qs2 mediaClock;
    public xm4 sourceRenderer;
    public boolean useStandardClock;
    public boolean started;
    public wf1 eventListener;
    public go enabledRenderer;

    @Override
    public final long b() {
        if (useStandardClock) {
            return sourceRenderer.b();
        }
        qs2 clock = mediaClock;
        // getClass throws NullPointerException here if no media clock has been installed.
        clock.getClass();
        return clock.b();
    }

    @Override
    public final boolean c() {
        if (useStandardClock) {
            sourceRenderer.getClass();
            return false;
        }
        qs2 clock = mediaClock;
        clock.getClass();
        return clock.c();
    }

    public final void enableRenderer(go renderer) {
        try {
            qs2 renderMediaClock = renderer.j();
            // Enabling a renderer with no clock, or one whose clock is already installed, changes
            // nothing.
            if (renderMediaClock != null && renderMediaClock != mediaClock) {
                if (mediaClock != null) {
                    String str = "Multiple renderer media clocks enabled.";
                    throw new af1(2, new IllegalStateException(str), 1000);
                }
                this.mediaClock = renderMediaClock;
                enabledRenderer = renderer;
                ss2 standardMediaClock = (ss2) renderMediaClock;
                fh3 speedParams = sourceRenderer.k;
                // The new clock starts with the speed parameters that sourceRenderer currently
                // holds.
                standardMediaClock.a(speedParams);
            }
        } catch (Throwable thrown) {
            // Any throwable, af1 included, is rethrown unchanged without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final fh3 e() {
        qs2 clock = mediaClock;
        if (clock != null) {
            return clock.e();
        }
        return sourceRenderer.k;
    }

    @Override
    public final void a(fh3 playbackParameters) {
        qs2 clock = mediaClock;
        if (clock != null) {
            clock.a(playbackParameters);
            // Reads back the parameters the media clock accepted, so sourceRenderer gets the same
            // ones.
            playbackParameters = mediaClock.e();
        }
        sourceRenderer.a(playbackParameters);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
