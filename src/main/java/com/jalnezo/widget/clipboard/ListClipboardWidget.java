/*
 * Renders a clipboard list widget. render builds the header (title, refresh and add buttons,
 * divider) and a list whose rows come from ClipboardListAdapter. That adapter loads entries from
 * the shared clipboardStore by this widget's serialId and sorts them. createView applies the same
 * render as an in-app View and fills its ListView directly, using three sample rows when the store
 * is empty; createPreview applies defaults first and then calls createView. onClick handles the
 * header buttons, and onItemClick handles each row's status icon and body using the extras that
 * getView attached.
 */
package com.jalnezo.widget.clipboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.clipboard.data.ClipboardItem;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ClipboardAddActivity;
import unnamed.ClipboardConfigActivity;
import unnamed.ClipboardDetailActivity;
import unnamed.ContainerView;
import unnamed.DataStore;
import unnamed.IconButton;
import unnamed.IntentLauncher;
import unnamed.ItemAdapter;
import unnamed.ItemOrder;
import unnamed.ListElement;
import unnamed.PreviewHelper;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.TitleFormatter;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetListAdapter;
import unnamed.WidgetMeta;

@WidgetMeta(
        widgetName = "粘贴板",
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        previewWidth = 4,
        previewHeight = 2,
        widgetId = 16,
        searchId = 1016)
@WidgetBinding(value = ClipboardConfigActivity.class)
public class ListClipboardWidget extends AbstractWidget {

    /**
     * Shared by every instance; the list adapter and the preview both load from it with this
     * widget's serial id, so they show the same entries.
     */
    public static DataStore<ClipboardItem, String> clipboardStore = new DataStore<ClipboardItem, String>("clipboard__list") {};

    public ListClipboardWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public ItemAdapter createAdapter(String name) {
        return new ClipboardListAdapter();
    }

    @Override
    public void onClick(Context context, Intent extras, int viewId) {
        if (viewId == R.id.refresh_btn) {
            refresh();
        } else if (viewId == R.id.add_btn) {
            SDKFunctionActivity.start(this, context, ClipboardAddActivity.class, null);
        }
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_clipboard_list);
        // Collects each element by its view id; the same map is also passed to the WidgetFactory
        // create calls.
        HashMap group = new HashMap<>();
        ContainerView containerView = new ContainerView(layout, R.id.parent_layout);
        ButtonView bgImg = WidgetFactory.createButton(R.id.parent_layout, group, containerView, layout, R.id.bg_img);
        group.put(R.id.bg_img, bgImg);

        // The header icon is created under action_layout and is not put into group itself; title
        // is then created with R.id.icon as its parent id.
        ButtonView icon = WidgetFactory.createButton(R.id.action_layout, group, new ContainerView(layout, R.id.action_layout), layout, R.id.icon);

        TextElement title = WidgetFactory.createText(R.id.icon, group, icon, layout, R.id.title);
        group.put(R.id.title, title);

        IconButton refreshBtn = new IconButton(layout, R.id.refresh_btn);
        group.put(R.id.refresh_btn, refreshBtn);

        IconButton addBtn = new IconButton(layout, R.id.add_btn);
        group.put(R.id.add_btn, addBtn);

        CalendarHostView dividerView = new CalendarHostView(layout, R.id.dividing_line);
        group.put(R.id.dividing_line, dividerView);

        ListElement listElement = new ListElement(layout, R.id.list);
        group.put(R.id.list, listElement);

        /* --------------- binding data & event --------------- */
        bgImg.bindBackground(request);
        containerView.bindSize(request.size, theme, false);
        // One text colour taken from the request tints the title, the header icon and both
        // buttons, so the whole header uses a single colour.
        int color = ThemeTextColors.textColor(request);
        title.setTextColor(color);
        // The localized pasteboard string is passed through TitleFormatter with the theme before
        // it is set as the title.
        title.setText(TitleFormatter.format(theme, context.getString(R.string.pasteboard)));

        icon.setTint(color);
        refreshBtn.setTint(color);
        addBtn.setTint(color);
        listElement.setOffset(0);
        listElement.setEmptyView(refreshBtn);
        listElement.layout.setViewTag(listElement.viewId, "clipboard");
        // notifyDataChanged comes last, after the list's offset, empty view and tag are set.
        listElement.notifyDataChanged();

        // In the app's preview, each buildIntent call takes the intent returned by the one
        // before, and the add button gets the final result rather than an activity intent.
        // Otherwise the container opens the content intent, refresh gets a blank intent, and add
        // launches ClipboardAddActivity.
        if (isPreview()) {
            Intent intent = new Intent();
            intent = WidgetFactory.buildIntent(containerView.layout, containerView.viewId, intent);
            intent = WidgetFactory.buildIntent(refreshBtn.layout, refreshBtn.viewId, intent);
            addBtn.layout.setClickIntent(addBtn.viewId, intent);
        } else {
            containerView.setClickIntent(defaultIntent());
            Intent intent = new Intent();
            refreshBtn.layout.setClickIntent(refreshBtn.viewId, intent);
            addBtn.setClickIntent(SDKFunctionActivity.buildLaunchIntent(this, ClipboardAddActivity.class));
        }
        return layout;
    }

    @Override
    public View createView(RenderRequest request) {
        View view = render(request).apply(request.context, null);
        ListView listView = view.findViewById(R.id.list);
        WidgetListAdapter<ClipboardItem> adapter = new WidgetListAdapter<>(request, new ClipboardListAdapter());
        List<ClipboardItem> list = clipboardStore.load(serialId);
        // An empty store is replaced by a new list of three sample rows built with the
        // content-only constructor, so their id is null and createTime is 0; they are not sorted
        // and are not saved to clipboardStore here.
        if (list.size() == 0) {
            // Sample entries shown when the clipboard list is empty
            list = new ArrayList<>();
            list.add(new ClipboardItem("万象小组件"));
            list.add(new ClipboardItem("手机号：176********"));
            list.add(new ClipboardItem("银行卡号：653**********"));
        } else {
            // Stored entries are sorted in place with the same comparator that loadItems uses, so
            // both paths order rows the same way.
            Collections.sort(list, ItemOrder.comparator);
        }

        adapter.setItems(list);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public View createPreview(RenderRequest request) {
        PreviewHelper.applyDefaults(request.config, 0);
        return createView(request);
    }

    @Override
    public void onItemClick(Context context, Intent extras, int listViewId, int viewId, int position) {
        if (viewId == R.id.clipboard_content_layout) {
            SDKFunctionActivity.start(this, context, ClipboardDetailActivity.class, extras);
        } else if (viewId == R.id.clipboard_item_status_icon) {
            String content = extras.getStringExtra("content");
            IntentLauncher.copyText(context, content);
            ToastUtils.show("已复制", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Inner class, because it reads the enclosing widget's serial id and builds row layouts against that
     * widget.
     */
    public class ClipboardListAdapter extends ItemAdapter {

        @Override
        public List<ClipboardItem> loadItems(RenderRequest request) {
            List<ClipboardItem> list = clipboardStore.load(serialId);
            Collections.sort(list, ItemOrder.comparator);
            return list;
        }

        @Override
        public RenderedWidget getView(RenderRequest request, int position, Object object) {
            ClipboardItem item = (ClipboardItem) object;
            WidgetLayout layout = new WidgetLayout(ListClipboardWidget.this, R.layout.appwidget_clipboard_list_item, position);
            HashMap group = new HashMap<>();

            ButtonView status = new ButtonView(layout, R.id.clipboard_item_status_icon);
            group.put(R.id.clipboard_item_status_icon, status);
            CalendarHost host = new CalendarHostView(layout, R.id.clipboard_content_layout);
            group.put(R.id.clipboard_content_layout, host);
            TextElement title = new TextElement(layout, R.id.clipboard_item_title);
            group.put(R.id.clipboard_item_title, title);

            /* --------------- binding data --------------- */
            int color = ThemeTextColors.textColor(request);
            status.setTint(color);
            title.setText(item.getContent());
            title.setTextColor(color);
            /*  --------------- binding event --------------- */
            if (isPreview()) {
                // Both branches put the same "content" extra on the status icon, which onItemClick
                // copies. Only the body differs: in preview it gets a bare intent with "id", and
                // otherwise it gets a ClipboardDetailActivity intent with "id".
                status.setClickIntent(new Intent().putExtra("content", item.getContent()));
                host.setClickIntent(new Intent().putExtra("id", item.getId()));
            } else {
                status.setClickIntent(new Intent().putExtra("content", item.getContent()));
                host.setClickIntent(SDKFunctionActivity.createIntent(ClipboardDetailActivity.class).putExtra("id", item.getId()));
            }
            return layout;
        }
    }
}
