/*
 * Builds the preview view for a card-style music widget and reports the layout that the live
 * widget uses. createPreview applies the request's theme and wraps the preview layout's views in
 * helper objects, chained in call order through a shared map keyed by view id. It then sets a
 * sample title, tints and images before turning the layout into a View. The album art is loaded
 * through Glide as a 250 by 250 bitmap, with a bundled drawable used when loading fails or is
 * interrupted.
 */
package com.jalnezo.widget.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import unnamed.ButtonView;
import unnamed.CardWidgetPresenter;
import unnamed.ContainerView;
import com.bumptech.glide.Glide;
import unnamed.RenderRequest;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeHelper;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        needHeight = 2,
        needWidth = 2,
        previewHeight = 2,
        previewWidth = 4,
        widgetDescription = "",
        widgetName = "音乐小部件#4",
        widgetId = 60,
        searchId = 1060
)
@WidgetBinding(CardWidgetPresenter.class)
public class CardMusicWidget extends MusicWidget {
    public CardMusicWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderRequest request) {
        ThemeHelper.applyTheme(request.config, 0);
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_music_card_preview);
        // Each factory call receives the element made by the call before it, together with that
        // element's id, so these calls must stay in this order. The map is shared by all of them,
        // and next_btn, the last in the chain, is put into it by hand.
        HashMap buttonViewMap = new HashMap<>();
        ContainerView parentContainer = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.bindButton(R.id.parent_layout,
                buttonViewMap,
                parentContainer, layout, R.id.bg_img);
        ButtonView artImg = WidgetFactory.chainButton(R.id.bg_img, buttonViewMap, bgImg, layout, R.id.art_img);
        // The app icon button is built on a container for app_icon_and_title_layout, which is
        // created inline from the art image step; that container's id is passed as the preceding
        // id.
        ButtonView appIconImg = WidgetFactory.chainTitleButton(R.id.app_icon_and_title_layout, buttonViewMap,
                WidgetFactory.chainContainer(R.id.art_img, buttonViewMap, artImg, layout, R.id.app_icon_and_title_layout),
                layout, R.id.app_icon_img);
        TextElement musicTitleTv = WidgetFactory.bindTextElement(R.id.app_icon_img, buttonViewMap, appIconImg, layout, R.id.music_title_tv);
        ButtonView preButton = WidgetFactory.chainTextButton(R.id.music_title_tv, buttonViewMap, musicTitleTv, layout, R.id.pre_btn);
        ButtonView playBtn = WidgetFactory.chainButton(R.id.pre_btn, buttonViewMap, preButton, layout, R.id.play_btn);
        ButtonView nextButton = WidgetFactory.chainButton(R.id.play_btn, buttonViewMap, playBtn, layout, R.id.next_btn);
        buttonViewMap.put(R.id.next_btn, nextButton);
        ThemeConfig theme = request.config;
        bgImg.bindBackground(request);
        parentContainer.bindSize(request.size, theme, false);
        // A single text colour from the request tints the title, the three playback buttons and
        // the app icon, so they all follow the theme.
        int tint = request.textColor;
        musicTitleTv.layout.setTextViewText(musicTitleTv.viewId, "\u96e8\u4e00\u76f4\u4e0b - \u5f20\u5b87");
        musicTitleTv.setTextColor(tint);
        preButton.setTint(tint);
        // Alpha 255 is fully opaque on the 0 to 255 scale, so each button's background shows at
        // full strength.
        preButton.setBackgroundAlpha(255);
        playBtn.setTint(tint);
        playBtn.setBackgroundAlpha(255);
        // The preview always shows the play icon, whatever the playback state.
        playBtn.setImageResource(R.drawable.appwidget_music_ic_round_play_circle_filled_24);
        nextButton.setTint(tint);
        nextButton.setBackgroundAlpha(255);
        appIconImg.setImageResource(R.drawable.ic_baseline_music_note_24);
        appIconImg.setTint(tint);
        appIconImg.setBackgroundAlpha(255);
        // The Glide future for the sample album image is handed to getOnWorker to obtain the
        // bitmap. ExecutionException covers a failed load and InterruptedException an interrupted
        // wait, and both fall back to the bundled album drawable so the preview still shows art.
        try {
            Bitmap artBitmap = getOnWorker(Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.appwidget_music_square_img_previvew_album)
                    .override(250, 250)
                    .submit());
            artImg.setBitmap(artBitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            artImg.setImageResource(R.drawable.appwidget_music_album);
        }
        // The finished layout is turned into a View using request.context and no parent.
        return layout.apply(request.context, null);
    }

    /**
     * The live widget uses appwidget_music_card, while the preview builds
     * appwidget_music_card_preview.
     */
    @Override
    public int getLayoutId() {
        return R.layout.appwidget_music_card;
    }

}
