/*
 * Renders a widget that shows one random integer twice, in randomTv and randomTv2, over a tinted
 * background with a bubble and a refresh button. render reads the theme's lower and upper bounds,
 * puts them in order and draws a number in that inclusive range. createPreview inflates a separate
 * preview layout through its binding and shows a number from 1 to 20 instead. Both paths use white
 * text and a grey 0xFF7f7f7f for the accent parts in night mode. onClick calls refresh only for
 * the refresh button's id, which is the view that render gives a click intent besides the root.
 */
package com.jalnezo.widget.random;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.random.databinding.AppwidgetRandomBlockPreviewBinding;

import java.util.HashMap;

import unnamed.ActionElement;
import unnamed.ButtonView;
import unnamed.ContainerView;
import unnamed.AbstractWidget;
import unnamed.RandomRenderer;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.ThemeColorUtil;
import unnamed.ThemeConfig;
import unnamed.ThemeRange;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetConstants;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * 方块随机数小部件，提供方块样式的随机数字预览和刷新。
 */
@WidgetMeta(
        widgetId = 33, needWidth = 2, needHeight = 1,
        previewHeight = 1,
        previewWidth = 4,
        searchId = 1033,
        widgetName = "随机数#1",
        widgetDescription = ""
)
@WidgetBinding(RandomRenderer.class)
public class BlockRandomWidget extends AbstractWidget {

    public BlockRandomWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * 处理刷新动作，重新生成随机数字。
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Only the refresh button's id leads to refresh; clicks reported for the root or any other
        // view are ignored here.
        if (viewId == R.id.refresh_btn) {
            refresh();
        }
    }

    /**
     * 生成方块随机数的预览视图。
     */
    @Override
    public View createPreview(RenderRequest request) {
        AppwidgetRandomBlockPreviewBinding binding =
                AppwidgetRandomBlockPreviewBinding.inflate(LayoutInflater.from(request.context));
        String constant = WidgetConstants.DEFAULT_VALUE;
        binding.bgImg.setImageResource(ThemeTextColors.backgroundDrawable(15));
        // The background image is tinted with the request's text colour, so it follows the same
        // colour as the numbers outside night mode.
        binding.bgImg.setColorFilter(request.textColor);
        // Math.random() is in [0, 1), so times 20 plus 1 lies in [1, 21) and the cast truncates to
        // 1..20; for example 0.97 gives 20.4, shown as 20.
        int number = (int) (Math.random() * 20 + 1);
        int textColor = request.nightMode ? Color.WHITE : request.textColor;
        // Both text views get the same number and colour, so the two stacked labels always agree.
        binding.randomTv.setText(String.valueOf(number));
        binding.randomTv.setTextColor(textColor);
        binding.randomTv2.setText(String.valueOf(number));
        binding.randomTv2.setTextColor(textColor);
        // The bubble and the refresh icon share one colour: grey in night mode, otherwise the
        // accent colour.
        int bubbleColor = request.nightMode ? 0xFF7f7f7f : request.accentColor;
        binding.numBg.setColorFilter(bubbleColor);
        binding.refreshBtn.setColorFilter(bubbleColor);
        return binding.getRoot();
    }

    /**
     * 构建方块随机数小部件视图。
     */
    @Override
    public RenderedWidget render(RenderRequest request) {
        // The night-mode grey is set on this config before any tint below is derived from the same
        // config object.
        ThemeConfig theme = request.config;
        if (request.nightMode) {
            ThemeColorUtil.setThemeColor(theme, 0xFF7f7f7f);
        }
        WidgetLayout layoutWidget = new WidgetLayout(
                this, R.layout.appwidget_random_block
        );
        // The raw map is keyed by view id and shared by every factory call, so each element built
        // below can be found by its id.
        HashMap cacheMap = new HashMap<>();

        // Each factory call takes the parent's id, the shared map, the parent element, the layout
        // and the new child's id, forming the chain parent_layout, bg_img, random_tv, num_bg,
        // random_tv2.
        ContainerView containerRoot = new ContainerView(layoutWidget, R.id.parent_layout);

        // 构建视图
        ButtonView containerBg = WidgetFactory.addRootButton(
                R.id.parent_layout, cacheMap, containerRoot, layoutWidget, R.id.bg_img
        );
        TextElement textRandom = WidgetFactory.addTextView(
                R.id.bg_img, cacheMap, containerBg, layoutWidget, R.id.random_tv
        );
        ButtonView bubbleBg = WidgetFactory.addNumberButton(
                R.id.random_tv, cacheMap, textRandom, layoutWidget, R.id.num_bg
        );
        TextElement textRandom2 = WidgetFactory.addTextView(
                R.id.num_bg, cacheMap, bubbleBg, layoutWidget, R.id.random_tv2
        );
        // random_tv2 and refresh_btn are put in the map directly, after the factory chain.
        cacheMap.put(R.id.random_tv2, textRandom2);
        // The refresh button is built directly rather than chained through the factory, so it has
        // no parent element.
        ActionElement viewRefresh = new ActionElement(
                layoutWidget, R.id.refresh_btn
        );
        cacheMap.put(R.id.refresh_btn, viewRefresh);

        containerBg.bindBackground(request);

        // 主题着色
        // 主前景色：无背景文本 (随机数文本)
        int fgColor = request.textColor;
        if (request.nightMode) {
            fgColor = Color.WHITE;
        }
        // In night mode the base colour is white before adjustColor applies the theme at full
        // alpha 255.
        int tintColor = ThemeTextColors.adjustColor(theme, fgColor, 255);
        textRandom.setTextColor(tintColor);
        textRandom2.setTextColor(tintColor);

        // 副前景色：气泡
        int actionColor = ThemeColorUtil.withAlpha(theme, request.accentColor, 255);
        // The bubble uses a white drawable so that the tint applied next decides its visible
        // colour.
        bubbleBg.setBackgroundResource(R.drawable.drawable_bubble_bg_radius_08dp_white);
        bubbleBg.setTint(actionColor);
        viewRefresh.setTint(actionColor);

        // 随机数字
        int upper = ThemeRange.upper(theme);
        int lower = ThemeRange.lower(theme);
        // Ordering the bounds keeps the range valid when they are stored reversed; lower 10 and
        // upper 3 become the range 3..10.
        int achievedLower = Math.min(lower, upper);
        int achievedUpper = Math.max(lower, upper);
        // Flooring random times (span + 1) plus the lower bound gives every integer in the
        // inclusive range; for 3..10, 0.99 × 8 + 3 = 10.92, which becomes 10, and equal bounds
        // always give that value.
        int number = (int) Math.floor(Math.random()
                * ((achievedUpper - achievedLower) + 1)
                + achievedLower);
        textRandom.setText(String.valueOf(number));
        textRandom2.setText(String.valueOf(number));

        // Outside the app's preview the root opens defaultIntent() and the refresh button gets a
        // bare Intent. In the preview the refresh intent is built from the root's layout and view
        // id.
        if (!isPreview()) {
            containerRoot.setClickIntent(defaultIntent());
            Intent intent = new Intent();
            viewRefresh.layout.setClickIntent(viewRefresh.viewId, intent);
        } else {
            Intent intent = new Intent();
            intent = WidgetFactory.createClickIntent(containerRoot.layout, containerRoot.viewId, intent);
            viewRefresh.layout.setClickIntent(viewRefresh.viewId, intent);
        }

        return layoutWidget;
    }
}
