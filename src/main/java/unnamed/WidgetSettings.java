package unnamed;

/**
 * The design class named by the check-in widget's @WidgetBinding: its finished check-ins panel.
 */
public class WidgetSettings extends CheckInFinishFeature {
}
