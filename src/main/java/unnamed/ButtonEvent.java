package unnamed;

/**
 * The noise-control screen's state while a press-and-hold choice is being written: enabled tells
 * which choice was asked for (true noise control, false voice assistant); the rows take no taps
 * until the device answers.
 */
public class ButtonEvent extends EnabledFlag {
}
