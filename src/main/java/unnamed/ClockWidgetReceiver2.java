package unnamed;

/**
 * The design class named by a widget's @WidgetBinding.
 */
public class ClockWidgetReceiver2 {
}
