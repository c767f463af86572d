/*
 * Renders a card widget with a title, a random integer drawn from the theme's bounds, and a tinted
 * bubble behind a second copy of the number. A tap anywhere on the card reaches onClick as
 * parent_layout, which calls refresh. createPreview sets mode 0 and, in night mode, the grey theme
 * colour on the config, then hands off to createView instead of inflating its own binding. render
 * builds the same element chain and draws the number the same way as the block variant, adds a
 * title view, and has no refresh button.
 */
package com.jalnezo.widget.random;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.ContainerView;
import unnamed.RandomRenderer;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.ThemeColorUtil;
import unnamed.ThemeConfig;
import unnamed.ThemeRange;
import unnamed.ThemeSettings;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * 卡片随机数小部件，突出显示随机结果并提供标题与重新抽取交互。
 */
@WidgetMeta(
        widgetId = 48, needWidth = 2, needHeight = 2,
        previewHeight = 2,
        previewWidth = 4,
        searchId = 1048,
        widgetName = "随机数#2",
        widgetDescription = ""
)
@WidgetBinding(RandomRenderer.class)
public class CardRandomWidget extends AbstractWidget {

    public CardRandomWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * 点击卡片时重新抽取随机数。
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Only the card root's id triggers refresh, matching the single click intent that render
        // sets on parent_layout.
        if (viewId == R.id.parent_layout) {
            refresh();
        }
    }

    /**
     * 生成卡片随机数的预览视图。
     */
    @Override
    public View createPreview(RenderRequest request) {
        // Mode 0 is set on the request's config before the grey and before createView, so the
        // preview is built with that mode.
        ThemeSettings.setMode(request.config, 0);
        ThemeConfig theme = request.config;
        // Same dark-mode grey as render, so the preview matches the placed widget.
        if (request.nightMode) {
            ThemeColorUtil.setThemeColor(theme, 0xFF7f7f7f);
        }
        return createView(request);
    }

    /**
     * 构建卡片随机数小部件的布局和交互。
     */
    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        if (request.nightMode) {
            ThemeColorUtil.setThemeColor(theme, 0xFF7f7f7f);
        }
        WidgetLayout layoutWidget = new WidgetLayout(
                this, R.layout.appwidget_random_card
        );
        HashMap cacheMap = new HashMap<>();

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
        // The title is chained after random_tv2 and then put in the map under its own id.
        TextElement textTitle = WidgetFactory.addTitleView(
                R.id.random_tv2,cacheMap, textRandom2, layoutWidget, R.id.title_tv
        );
        cacheMap.put(R.id.title_tv, textTitle);

        containerBg.bindBackground(request);

        // 主题着色
        // 主前景色：无背景文本 (随机数文本)
        int tintColor = ThemeTextColors.adjustColor(theme, 0xFFFFFF, 255);
        // Only randomTv2 gets this tint; randomTv receives the number below but keeps the colour
        // its layout gives it.
        textRandom2.setTextColor(tintColor);

        // 副前景色：气泡
        int actionColor = ThemeColorUtil.withAlpha(theme, request.accentColor, 255);
        bubbleBg.setBackgroundResource(R.drawable.drawable_bubble_bg_radius_08dp_white);
        bubbleBg.setTint(actionColor);
        // The title shares the bubble's accent colour at full alpha.
        textTitle.setTextColor(actionColor);

        // 随机数字
        int upper = ThemeRange.upper(theme);
        int lower = ThemeRange.lower(theme);
        // Ordering the bounds lets reversed values still work; lower 8 and upper 2 give the range
        // 2..8.
        int achievedLower = Math.min(lower, upper);
        int achievedUpper = Math.max(lower, upper);
        // With the range 2..8 the multiplier is 7, so 0.5 gives 3.5 + 2 = 5.5, floored to 5; equal
        // bounds always give that one value.
        int number = (int) Math.floor(Math.random()
                * ((achievedUpper - achievedLower) + 1)
                + achievedLower);
        textRandom.setText(String.valueOf(number));
        textRandom2.setText(String.valueOf(number));

        // The whole card is the click target, matching the parent_layout check in onClick.
        Intent intent = new Intent();
        containerRoot.layout.setClickIntent(containerRoot.viewId, intent);

        return layoutWidget;
    }
}
