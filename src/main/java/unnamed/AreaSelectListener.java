/*
 * Links a login page to its area picker: the chosen code goes into the page's areaTv, then the
 * picker is dismissed.
 */
package unnamed;

/**
 * Puts the picked area on the login page and closes the picker.
 */
public class AreaSelectListener {
    public final LoginHomeFragment fragment;
    public final AreaPickerDialog dialog;

    public AreaSelectListener(LoginHomeFragment fragment, AreaPickerDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onAreaSelected(String area) {
        // fragment.binding must be non-null here, so the page's view has to exist when an area is
        // picked.
        fragment.binding.areaTv.setText(area);
        dialog.dismiss();
    }
}
