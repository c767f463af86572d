/*
 * Renders a four-slot to-do widget where each slot shows the items of one quadrant, chosen through
 * a per-widget sort order read from the theme config under "sort". render builds the layout and
 * tags each list, createAdapter maps those tags back to one of four slot adapters, and each
 * adapter queries the quadrant DAO for this widgetId and sorts the result before
 * ItemAdapter.getView draws each row. Taps come back through onClick and onItemClick, which open
 * the edit or detail screens or change an item in the database and then call refresh.
 * loadSortOrder is the slot-to-quadrant mapping read by both render and the adapters, which keeps
 * titles, colours and list contents aligned per slot.
 */
package com.jalnezo.widget.todo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.todo.databinding.AppwidgetTodoQuadrantBinding;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AbstractWidget;
import unnamed.ButtonView;
import unnamed.CalendarHostView;
import unnamed.ContainerView;
import unnamed.ElementChain;
import unnamed.ItemDetailActivity;
import unnamed.ItemTextSizes;
import unnamed.ListElement;
import unnamed.LoginState;
import unnamed.QuadrantEditActivity;
import unnamed.QuadrantStrings;
import unnamed.QuadrantWidgetConfig;
import unnamed.RemoteListAdapter;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ResourceStrings;
import unnamed.SettingsFlags;
import unnamed.SettingsInts;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.TodoItem;
import unnamed.TodoItemComparator;
import unnamed.ToolStyle;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetKeys;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

/**
 * Declares a 4 by 4 widget, for both its preview and its required size, marked needVip and bound
 * to QuadrantWidgetConfig as its configuration class.
 */
@WidgetMeta(widgetId = 101, widgetName = "四象限待办", widgetDescription = "",
        previewWidth = 4, previewHeight = 4, needWidth = 4, needHeight = 4, needVip = true,
        searchId = 1101, tags = "TODO"
)
@WidgetBinding(QuadrantWidgetConfig.class)
public class QuadrantWidget extends AbstractWidget {

    /**
     * Maps a quadrant index to one of four colour resources through the context held by
     * UsageStatsUtils: index 0 gives quadrant_color1 and index 3 gives quadrant_color4. An index
     * outside 0 to 3 throws ArrayIndexOutOfBoundsException; render passes entries of
     * loadSortOrder's array.
     */
    public static int getQuadrantColor(int quadrant) {
        return UsageStatsUtils.getContext().getColor(new int[]{
                R.color.appwidget_todo_quadrant_color1,
                R.color.appwidget_todo_quadrant_color2,
                R.color.appwidget_todo_quadrant_color3,
                R.color.appwidget_todo_quadrant_color4,
        }[quadrant]);
    }

    /**
     * Returns the slot-to-quadrant mapping: entry i is the quadrant shown in slot i, where slots 0
     * to 3 are right top, left top, left bottom and right bottom. When nothing is stored or the
     * stored array does not have exactly four entries, the identity order {0, 1, 2, 3} is built,
     * so slot i shows quadrant i. render and every adapter call it anew, so none keeps a copy
     * between renders.
     */
    public static int[] loadSortOrder(ThemeConfig config) {
        int[] order = config.get("sort", int[].class, null);
        if (order == null || order.length != 4) {
            order = new int[4];
            for (int i = 0; i < 4; i++) {
                order[i] = i;
            }
        }
        return order;
    }

    public QuadrantWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Dispatches taps on the widget's own views by view id: the background opens the config
     * screen, the add button opens QuadrantEditActivity with no extras, and each quadrant area
     * opens it with its slot position 0 to 3 in the "quadrant" extra. These ids and extras match
     * the click intents set in render; any other id does nothing.
     */
    @Override
    public void onClick(Context context, Intent data, int viewId) {
        if (viewId == R.id.parent_layout) {
            openConfig(context, null);
        } else if (viewId == R.id.todo_add) {
            SDKFunctionActivity.start(this, context, QuadrantEditActivity.class, null);
        } else if (viewId == R.id.wrap_right_top) {
            SDKFunctionActivity.start(this, context, QuadrantEditActivity.class, new Intent().putExtra("quadrant", 0));
        } else if (viewId == R.id.wrap_left_top) {
            SDKFunctionActivity.start(this, context, QuadrantEditActivity.class, new Intent().putExtra("quadrant", 1));
        } else if (viewId == R.id.wrap_left_bottom) {
            SDKFunctionActivity.start(this, context, QuadrantEditActivity.class, new Intent().putExtra("quadrant", 2));
        } else if (viewId == R.id.wrap_right_bottom) {
            SDKFunctionActivity.start(this, context, QuadrantEditActivity.class, new Intent().putExtra("quadrant", 3));
        }
    }

    @Override
    public ItemAdapter createAdapter(String elementTag) {
        // These tags must match the strings set with setViewTag in render. Any other tag,
        // including null, falls through to the right-bottom adapter.
        if ("right_top".equals(elementTag)) {
            return rightTopAdapter;
        }
        if ("left_top".equals(elementTag)) {
            return leftTopAdapter;
        }
        if ("left_bottom".equals(elementTag)) {
            return leftBottomAdapter;
        }
        return rightBottomAdapter;
    }

    /**
     * The four slot adapters differ only in the sort position they read, 0 for right top through 3
     * for right bottom, and each one is returned by createAdapter for its matching view tag.
     */
    public final ItemAdapter rightTopAdapter = new ItemAdapter() {
        @Override
        public List<TodoItem> loadItems(RenderRequest request) {
            int start = 0;
            // Slot 0 (right top) loads the quadrant stored at position 0 of the sort order. Its
            // list then matches the title and colour set for rightTopTitle in render.
            int quadrant = loadSortOrder(request.config)[start];
            List<TodoItem> items = WidgetTodoDatabase.getInstance()
                    .quadrantTodoDao()
                    .findByQuadrant(widgetId, quadrant);
            Collections.sort(items, TodoItemComparator.INSTANCE);
            return items;
        }
    };
    public final ItemAdapter leftTopAdapter = new ItemAdapter() {
        @Override
        public List<TodoItem> loadItems(RenderRequest request) {
            int start = 1;
            // Slot 1 is the left-top list; with the default order it loads quadrant 1, but with a
            // stored order of {2, 0, 1, 3} it loads quadrant 0.
            int quadrant = loadSortOrder(request.config)[start];
            List<TodoItem> items = WidgetTodoDatabase.getInstance()
                    .quadrantTodoDao()
                    .findByQuadrant(widgetId, quadrant);
            Collections.sort(items, TodoItemComparator.INSTANCE);
            return items;
        }
    };
    public final ItemAdapter leftBottomAdapter = new ItemAdapter() {
        @Override
        public List<TodoItem> loadItems(RenderRequest request) {
            int start = 2;
            // Slot 2 is the left-bottom list; with a stored order of {2, 0, 1, 3} it loads
            // quadrant 1.
            int quadrant = loadSortOrder(request.config)[start];
            List<TodoItem> items = WidgetTodoDatabase.getInstance()
                    .quadrantTodoDao()
                    .findByQuadrant(widgetId, quadrant);
            Collections.sort(items, TodoItemComparator.INSTANCE);
            return items;
        }
    };
    public final ItemAdapter rightBottomAdapter = new ItemAdapter() {
        @Override
        public List<TodoItem> loadItems(RenderRequest request) {
            int start = 3;
            // Slot 3 is the right-bottom list, the adapter createAdapter also returns for any
            // unmatched tag.
            int quadrant = loadSortOrder(request.config)[start];
            List<TodoItem> items = WidgetTodoDatabase.getInstance()
                    .quadrantTodoDao()
                    .findByQuadrant(widgetId, quadrant);
            Collections.sort(items, TodoItemComparator.INSTANCE);
            return items;
        }
    };



    /**
     * Builds a live View rather than remote views: render's output is applied to the request
     * context, then each of the four lists gets a RemoteListAdapter wrapping its slot adapter,
     * loaded before it is attached.
     */
    @Override
    public View createView(RenderRequest request) {
        View rootView = render(request).apply(request.context, null);
        AppwidgetTodoQuadrantBinding binding = AppwidgetTodoQuadrantBinding.bind(rootView);

        // The VIP tip is hidden here even when render made it visible through needsVip, so views
        // built by this method never show it.
        binding.wrapVipTips.setVisibility(View.GONE);

        RemoteListAdapter rightTopViewAdapter = new RemoteListAdapter(request, rightTopAdapter);
        rightTopViewAdapter.load();
        binding.rightTopList.setAdapter(rightTopViewAdapter);

        RemoteListAdapter leftTopViewAdapter = new RemoteListAdapter(request, leftTopAdapter);
        leftTopViewAdapter.load();
        binding.leftTopList.setAdapter(leftTopViewAdapter);

        RemoteListAdapter leftBottomViewAdapter = new RemoteListAdapter(request, leftBottomAdapter);
        leftBottomViewAdapter.load();
        binding.leftBottomList.setAdapter(leftBottomViewAdapter);

        RemoteListAdapter rightBottomViewAdapter = new RemoteListAdapter(request, rightBottomAdapter);
        rightBottomViewAdapter.load();
        binding.rightBottomList.setAdapter(rightBottomViewAdapter);

        return rootView;
    }

    /**
     * After the base refresh, the quadrant DAO is notified that this widget's data changed, keyed
     * by the same widgetId the adapter queries use.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        WidgetTodoDatabase.getInstance().quadrantTodoDao().notifyChanged(widgetId);
    }

    @Override
    public void onBroadcast(String action, Bundle extra) {
        // Only login and logout broadcasts re-render the widget; every other action is ignored.
        if ("ACTION_LOGIN".equals(action) || "ACTION_LOGOUT".equals(action)) {
            refresh();
        }
    }

    public abstract class ItemAdapter extends unnamed.ItemAdapter {

        @Override
        public RenderedWidget getView(RenderRequest request, int position, Object item) {
            TodoItem todoItem = (TodoItem) item;
            WidgetLayout widget = new WidgetLayout(QuadrantWidget.this, R.layout.appwidget_todo_quadrant_item, position);
            HashMap elementMap = new HashMap<>();

            ButtonView todoItemStatusIcon = new ButtonView(widget, R.id.todo_item_status_icon); elementMap.put(R.id.todo_item_status_icon, todoItemStatusIcon);
            CalendarHostView todoContentLayout = new CalendarHostView(widget, R.id.todo_content_layout); elementMap.put(R.id.todo_content_layout, todoContentLayout);
            TextElement todoItemTitle = new TextElement(widget, R.id.todo_item_title); elementMap.put(R.id.todo_item_title, todoItemTitle);
            TextElement delLineTv = new TextElement(widget, R.id.del_line_tv); elementMap.put(R.id.del_line_tv, delLineTv);


            int itemTextColor = ThemeTextColors.getTextColor(request);
            // Done rows use the theme text colour with its alpha capped at 0x7f while keeping its
            // RGB: opaque 0xFF333333 becomes 0x7F333333, and a colour whose alpha is already 0x7f
            // or lower is used unchanged.
            int statusDoneColor = itemTextColor;
            if (Color.alpha(itemTextColor) > 0x7f) {
                statusDoneColor = 0x7f000000 | (itemTextColor & 0xffffff);
            }
            // The size comes from the config with 14 as the fallback; the title and del_line_tv
            // get the same text and size, and del_line_tv is made visible only for finished items.
            float textSize = ItemTextSizes.getSize(request.config, 14);

            todoItemTitle.setText(todoItem.title);
            todoItemTitle.setTextSize(textSize);
            delLineTv.setText(todoItem.title);
            delLineTv.setTextSize(textSize);

            // Status 0 is pending and gets the full colour and an empty check box; any other
            // status value is drawn as done, with the dimmed colour, a checked box and the
            // del_line_tv overlay shown.
            if (todoItem.status == 0) {
                todoItemTitle.setTextColor(itemTextColor);
                todoItemStatusIcon.setTint(itemTextColor);
                todoItemStatusIcon.setBackgroundResource(R.drawable.appwidget_todo_ic_check_box_outline_blank_black_24dp);
                delLineTv.setVisibility(View.GONE);
            } else {
                todoItemTitle.setTextColor(statusDoneColor);
                todoItemStatusIcon.setTint(statusDoneColor);
                todoItemStatusIcon.setBackgroundResource(R.drawable.appwidget_todo_ic_check_box_black_24dp);
                delLineTv.setTextColor(statusDoneColor);
                delLineTv.setVisibility(View.VISIBLE);
            }

            // The status icon's intent carries only the item id, which onItemClick reads back as a
            // string extra to look the item up.
            todoItemStatusIcon.setClickIntent(new Intent().putExtra("id", todoItem.id));
            // In the app's preview the content tap carries only the id. Otherwise it is a prebuilt intent for
            // ItemDetailActivity.
            if (QuadrantWidget.this.isPreview()) {
                todoContentLayout.setClickIntent(new Intent().putExtra("id", todoItem.id));
            } else {
                todoContentLayout.setClickIntent(SDKFunctionActivity.createIntent(ItemDetailActivity.class).putExtra("id", todoItem.id));
            }
            return widget;
        }
    }

    /**
     * Row taps arrive with the intent set on the tapped row view. A status-icon tap reloads the
     * item by id and changes it; a content tap forwards the same intent, which holds the id, to
     * ItemDetailActivity.
     */
    @Override
    public void onItemClick(Context context, Intent data, int listViewId, int viewId, int index) {
        if (viewId == R.id.todo_item_status_icon) {
            TodoItem item = WidgetTodoDatabase.getInstance()
                    .quadrantTodoDao()
                    .findById(data.getStringExtra("id"));
            // When no item matches the id nothing is changed, but refresh still runs below.
            if (item != null) {
                if (item.status == 0) {
                    // Checking a pending item deletes it when LoginState reports VIP; otherwise
                    // the item is kept, set to status 1 and stamped with the current time.
                    if (LoginState.isVip(context, false)) {
                        WidgetTodoDatabase.getInstance()
                                .quadrantTodoDao()
                                .delete(item);
                    } else {
                        item.status = 1;
                        item.completedTime = System.currentTimeMillis();
                        WidgetTodoDatabase.getInstance()
                                .quadrantTodoDao()
                                .update(item);
                    }
                } else {
                    // Unchecking a done item returns it to status 0 and stores the negated current
                    // time in completedTime, so a reopened item holds a negative value there.
                    item.status = 0;
                    item.completedTime = -System.currentTimeMillis();
                    WidgetTodoDatabase.getInstance()
                            .quadrantTodoDao()
                            .update(item);
                }
            }
            // Runs whether or not the item was found, so all lists are rendered again from the
            // database.
            refresh();
        } else if (viewId == R.id.todo_content_layout) {
            SDKFunctionActivity.start(this, context, ItemDetailActivity.class, data);
        }
    }

    /**
     * The picker preview is a static image, the night variant when request.nightMode is set,
     * scaled with CENTER_CROP to fill the view.
     */
    @Override
    public View createPreview(RenderRequest request) {
        ScalableImageView imageView = new ScalableImageView(request.context);
        imageView.setImageResource(request.nightMode ? R.drawable.appwidget_todo_img_preview_quadrant_night : R.drawable.appwidget_todo_img_preview_quadrant);
        imageView.setScalableType(ScalableType.CENTER_CROP);
        return imageView;
    }

    /**
     * Builds the remote layout tree and sets its colours, texts and click intents; list contents
     * are not filled here, only tagged, and those tags are the ones createAdapter resolves to the
     * slot adapters.
     */
    @Override
    public RenderedWidget render(RenderRequest request) {
        WidgetLayout widget = new WidgetLayout(this, R.layout.appwidget_todo_quadrant);
        HashMap elementMap = new HashMap<>();

        ContainerView parentLayout = new ContainerView(widget, R.id.parent_layout);
        // Elements are created in layout order; each ElementChain helper receives the previous
        // element with its id and the shared elementMap and returns the next element.
        ButtonView shape = ElementChain.putAndNewButton(R.id.parent_layout, elementMap, parentLayout, widget, R.id.shape); elementMap.put(R.id.shape, shape);
        ButtonView bgImg = new ButtonView(widget, R.id.bg_img); elementMap.put(R.id.bg_img, bgImg);
        ButtonView todoImg = ElementChain.putAndNewButton(R.id.action_layout, elementMap, new ContainerView(widget, R.id.action_layout), widget, R.id.todo_img); elementMap.put(R.id.todo_img, todoImg);
        ButtonView todoAdd = new ButtonView(widget, R.id.todo_add);
        TextElement todoTitle = ElementChain.putButtonAndNewText(R.id.todo_add, elementMap, todoAdd, widget, R.id.todo_title);
        TextElement actionDivider = ElementChain.putTextAndNewText(R.id.todo_title, elementMap, todoTitle, widget, R.id.action_divider);
        TextElement dividerHor = ElementChain.putTextAndNewText(R.id.action_divider, elementMap, actionDivider, widget, R.id.divider_hor);
        TextElement dividerVer = ElementChain.putTextAndNewText(R.id.divider_hor, elementMap, dividerHor, widget, R.id.divider_ver); elementMap.put(R.id.divider_ver, dividerVer);
        ContainerView wrapRightTop = new ContainerView(widget, R.id.wrap_right_top); elementMap.put(R.id.wrap_right_top, wrapRightTop);
        TextElement rightTopTitle = new TextElement(widget, R.id.right_top_title);
        TextElement emptyTvRightTop = ElementChain.putTextAndNewText(R.id.right_top_title, elementMap, rightTopTitle, widget, R.id.empty_tv_right_top); elementMap.put(R.id.empty_tv_right_top, emptyTvRightTop);
        ListElement rightTopList = new ListElement(widget, R.id.right_top_list); elementMap.put(R.id.right_top_list, rightTopList);
        ContainerView wrapLeftTop = new ContainerView(widget, R.id.wrap_left_top); elementMap.put(R.id.wrap_left_top, wrapLeftTop);
        TextElement leftTopTitle = new TextElement(widget, R.id.left_top_title);
        TextElement emptyTvLeftTop = ElementChain.putTextAndNewText(R.id.left_top_title, elementMap, leftTopTitle, widget, R.id.empty_tv_left_top); elementMap.put(R.id.empty_tv_left_top, emptyTvLeftTop);
        ListElement leftTopList = new ListElement(widget, R.id.left_top_list); elementMap.put(R.id.left_top_list, leftTopList);
        ContainerView wrapLeftBottom = new ContainerView(widget, R.id.wrap_left_bottom); elementMap.put(R.id.wrap_left_bottom, wrapLeftBottom);
        TextElement leftBottomTitle = new TextElement(widget, R.id.left_bottom_title);
        TextElement emptyTvLeftBottom = ElementChain.putTextAndNewText(R.id.left_bottom_title, elementMap, leftBottomTitle, widget, R.id.empty_tv_left_bottom); elementMap.put(R.id.empty_tv_left_bottom, emptyTvLeftBottom);
        ListElement leftBottomList = new ListElement(widget, R.id.left_bottom_list); elementMap.put(R.id.left_bottom_list, leftBottomList);
        ContainerView wrapRightBottom = new ContainerView(widget, R.id.wrap_right_bottom); elementMap.put(R.id.wrap_right_bottom, wrapRightBottom);
        TextElement rightBottomTitle = new TextElement(widget, R.id.right_bottom_title);
        TextElement emptyTvRightBottom = ElementChain.putTextAndNewText(R.id.right_bottom_title, elementMap, rightBottomTitle, widget, R.id.empty_tv_right_bottom); elementMap.put(R.id.empty_tv_right_bottom, emptyTvRightBottom);
        ListElement rightBottomList = new ListElement(widget, R.id.right_bottom_list); elementMap.put(R.id.right_bottom_list, rightBottomList);
        WeekLayout wrapVipTips = new WeekLayout(widget, R.id.wrap_vip_tips); elementMap.put(R.id.wrap_vip_tips, wrapVipTips);

        int textColor = ThemeTextColors.getTextColor(request);

        // Empty-list tips use the text colour with alpha capped at 0x99: 0xFF333333 becomes
        // 0x99333333, and a colour already at 0x99 or below stays as it is.
        int titleDoneColor = textColor;
        if (Color.alpha(textColor) > 0x99) {
            titleDoneColor = 0x99000000 | (textColor & 0xffffff);
        }

        // ====================================================内容开始 ====================================================
        String title = ResourceStrings.getString(request.config, "四象限");
        boolean isVip = SettingsFlags.isVip(request.config, false);
        int alpha = SettingsInts.getAlpha(request.config, 0);
        boolean showVipTips = needsVip(1);

        int[] sortArray = loadSortOrder(request.config);
        String[] titleArray = new String[]{
                QuadrantStrings.getTitle0(request.config),
                QuadrantStrings.getTitle1(request.config),
                QuadrantStrings.getTitle2(request.config),
                QuadrantStrings.getTitle3(request.config),
        };
        // When needsVip(1) is true the tip layer is shown with an image chosen from the style read
        // with 15 as its fallback; createView hides it again for live views.
        if (showVipTips) {
            wrapVipTips.setVisibility(View.VISIBLE);
            ThemeConfig config = request.config;
            String styleKey = WidgetKeys.KEY;
            wrapVipTips.setImageResource(ThemeTextColors.getVipColor(ToolStyle.getStyle(config, 15)));
        } else {
            wrapVipTips.setVisibility(View.GONE);
        }

        // 背景切换
        bgImg.bindBackground(request);
        // The shape layer is shown only when the config's VIP flag is set, and the background
        // alpha falls back to 0 when the config holds none.
        shape.setVisibility(isVip ? View.VISIBLE : View.GONE);
        // 背景色
        parentLayout.setBackgroundAlpha(alpha);
        // 主标题文字颜色
        todoTitle.setTextColor(textColor);
        todoTitle.setText(title);
        // 标题栏
        todoImg.setTint(textColor);
        todoAdd.setTint(textColor);
        // tips
        emptyTvRightTop.setTextColor(titleDoneColor);
        emptyTvLeftTop.setTextColor(titleDoneColor);
        emptyTvLeftBottom.setTextColor(titleDoneColor);
        emptyTvRightBottom.setTextColor(titleDoneColor);

        // Titles and colours go through the sort order, so slot i shows the title and colour of
        // quadrant sortArray[i]; with order {2, 0, 1, 3} the right-top slot gets getTitle2 and
        // quadrant_color3, matching the quadrant rightTopAdapter loads.
        rightTopTitle.setText(titleArray[sortArray[0]]);
        leftTopTitle.setText(titleArray[sortArray[1]]);
        leftBottomTitle.setText(titleArray[sortArray[2]]);
        rightBottomTitle.setText(titleArray[sortArray[3]]);

        rightTopTitle.setTextColor(getQuadrantColor(sortArray[0]));
        leftTopTitle.setTextColor(getQuadrantColor(sortArray[1]));
        leftBottomTitle.setTextColor(getQuadrantColor(sortArray[2]));
        rightBottomTitle.setTextColor(getQuadrantColor(sortArray[3]));


        // Each list is tied to its own empty-text view, which takes its place while the list has
        // no items, and tagged with the string createAdapter maps to its slot adapter; a tag
        // changed here but not there sends that list to rightBottomAdapter.
        rightTopList.setEmptyView(0);
        rightTopList.layout.setEmptyView(rightTopList.viewId, emptyTvRightTop.viewId);
        rightTopList.layout.setViewTag(rightTopList.viewId, "right_top");
        rightTopList.notifyDataChanged();

        leftTopList.setEmptyView(0);
        leftTopList.layout.setEmptyView(leftTopList.viewId, emptyTvLeftTop.viewId);
        leftTopList.layout.setViewTag(leftTopList.viewId, "left_top");
        leftTopList.notifyDataChanged();

        leftBottomList.setEmptyView(0);
        leftBottomList.layout.setEmptyView(leftBottomList.viewId, emptyTvLeftBottom.viewId);
        leftBottomList.layout.setViewTag(leftBottomList.viewId, "left_bottom");
        leftBottomList.notifyDataChanged();

        rightBottomList.setEmptyView(0);
        rightBottomList.layout.setEmptyView(rightBottomList.viewId, emptyTvRightBottom.viewId);
        rightBottomList.layout.setViewTag(rightBottomList.viewId, "right_bottom");
        rightBottomList.notifyDataChanged();

        // ====================================================内容结束 ====================================================
        if (isPreview()) {
            Intent dataIntent = new Intent();
            Intent parentIntent = ElementChain.bindAndPass(parentLayout.layout, parentLayout.viewId, dataIntent);
            Intent addIntent = ElementChain.bindAndPass(todoAdd.layout, todoAdd.viewId, parentIntent);
            Intent rightTopIntent = ElementChain.bindAndPass(wrapRightTop.layout, wrapRightTop.viewId, addIntent);
            Intent leftTopIntent = ElementChain.bindAndPass(wrapLeftTop.layout, wrapLeftTop.viewId, rightTopIntent);
            Intent leftBottomIntent = ElementChain.bindAndPass(wrapLeftBottom.layout, wrapLeftBottom.viewId, leftTopIntent);
            wrapRightBottom.layout.setClickIntent(wrapRightBottom.viewId, leftBottomIntent);
        } else {
            // Each quadrant opens the edit screen with its slot position, matching the extras used
            // in onClick.
            parentLayout.setClickIntent(defaultIntent());
            todoAdd.setClickIntent(SDKFunctionActivity.createClickIntent(this, QuadrantEditActivity.class));
            wrapRightTop.setClickIntent(SDKFunctionActivity.createClickIntentWithExtras(this, QuadrantEditActivity.class,
                    new Intent().putExtra("quadrant", 0)));
            wrapLeftTop.setClickIntent(SDKFunctionActivity.createClickIntentWithExtras(this, QuadrantEditActivity.class,
                    new Intent().putExtra("quadrant", 1)));
            wrapLeftBottom.setClickIntent(SDKFunctionActivity.createClickIntentWithExtras(this, QuadrantEditActivity.class,
                    new Intent().putExtra("quadrant", 2)));
            wrapRightBottom.setClickIntent(SDKFunctionActivity.createClickIntentWithExtras(this, QuadrantEditActivity.class,
                    new Intent().putExtra("quadrant", 3)));
        }
        // The VIP tip gets a pending intent for the SDK root in both preview and live modes.
        wrapVipTips.setClickIntent(createPendingIntent(WidgetFactory.getSdkRoot(UsageStatsUtils.getContext())));
        return widget;
    }
}
