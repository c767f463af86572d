/*
 * A feature panel whose only setup routes taps on its entry button to an EntryClickListener for
 * this feature.
 */
package unnamed;

import com.jalnezo.widget.check.in.databinding.AppwidgetCheckInViewFeatureCheckInFinishBinding;

public class CheckInFinishFeature extends BaseFeature<AppwidgetCheckInViewFeatureCheckInFinishBinding> {

    @Override
    public void initView(ThemeConfig style) {
       vb.entryBtn.setOnClickListener(new EntryClickListener(this));
    }

}
