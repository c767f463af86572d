package com.jalnezo.widget.todo.miui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.todo.bean.ToDoItemBean;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.HashMap;
import java.util.List;

import unnamed.AbstractWidget;
import unnamed.CalendarHost;
import unnamed.AddTodoItemActivity;
import unnamed.ButtonView;
import unnamed.CalendarHostView;
import unnamed.ContainerView;
import unnamed.NewTodoItemActivity;
import unnamed.DataStore;
import unnamed.ProviderBinding;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.TextElement;
import unnamed.TodoItemClickActivity;
import unnamed.TodoItemDetailActivity;
import unnamed.TodoWidgetController;
import unnamed.TodoWidgetViews;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetStrings;

@WidgetMeta(widgetId = 88,
        searchId = 1088,
        widgetName = "待办清单 4x2",
        previewWidth = 4,
        previewHeight = 2,
        needWidth = 4,
        needHeight = 2,
        widgetDescription = ""
)
@WidgetBinding(TodoWidgetController.class)
@ProviderBinding(MiuiTodo4x2WidgetProvider.class)
public class MiuiTodo4x2Widget extends AbstractWidget {

    public static DataStore<ToDoItemBean, String> todoListStore = new DataStore<ToDoItemBean, String>("todo_list") {};

    public MiuiTodo4x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Ids that match none of the branches are ignored.
        if (viewId == R.id.todo_item_add_btn) {
            SDKFunctionActivity.startFunction(this, context, AddTodoItemActivity.class, null);
        }
        else if (viewId == R.id.todo_content_layout) {
            // Passes the tapped row's intent on, so the detail activity receives the "id" extra
            // set in buildRemoteViews.
            SDKFunctionActivity.startFunction(this, context, TodoItemDetailActivity.class, intent);
        }
        else if (viewId == R.id.todo_item_status_icon) {
            // If no item has that id, nothing is changed, but the refresh still happens.
            ToDoItemBean toDoItemBean = todoListStore.get(this.serialId, intent.getStringExtra("id"));
            if (toDoItemBean != null) {
                // Status 0 becomes 1 and any other value becomes 0; for example, 1 and 2 both
                // become 0.
                if (toDoItemBean.getStatus() == 0) {
                    toDoItemBean.setStatus(1);
                } else {
                    toDoItemBean.setStatus(0);
                }
                todoListStore.put(this.serialId, toDoItemBean);
            }
            // Redraws so the checkbox and the overlay text match the stored status.
            refresh();
        }
        else if (viewId == R.id.item_wrap_add) {
            SDKFunctionActivity.startFunction(this, context, NewTodoItemActivity.class, null);
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        ScalableImageView img = new ScalableImageView(request.context);
        // Scales the image to fill the view and keeps its top edge, cropping from the bottom.
        img.setScalableType(ScalableType.CENTER_TOP_CROP);
        img.setImageResource(R.drawable.appwidget_todo_miui_preview_image_4x2);
        return img;
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        // At most three items are shown.
        return buildRemoteViews(request, todoListStore.load(serialId), 3);
    }

    public RenderedWidget buildRemoteViews(RenderRequest request, List<ToDoItemBean> todoList, int maxItem) {
        String headerTitle = WidgetStrings.getString(request.context, "待办清单");
        TodoWidgetViews views = createRootViews();

        views.title.setText(headerTitle);
        views.header.setTitle(headerTitle);

        // The footer add entry shows only while the list has room: 2 items with a cap of 3 show
        // it, and 3 or more hide it.
        views.footer.setVisibility(todoList.size() < maxItem ? View.VISIBLE : View.GONE);

        views.list.clearChildren();

        if (todoList.size() == 0) {
            // 添加提示
            WidgetLayout todoItemView = new WidgetLayout(this, R.layout.appwidget_todo_miui_item_add);
            HashMap<Integer, CalendarHost> elements = new HashMap<>();
            ContainerView item_wrap_add = new ContainerView(todoItemView, R.id.item_wrap_add);
            ButtonView iv_add = WidgetFactory.createButton(R.id.item_wrap_add, elements, item_wrap_add, todoItemView, R.id.iv_add);
            elements.put(R.id.iv_add, iv_add);
            // The click carries no extras. onClick handles item_wrap_add by opening
            // NewTodoItemActivity.
            Intent click_wrap_add = new Intent();
            // This intent has no extras; onClick handles item_wrap_add by opening
            // NewTodoItemActivity.
            item_wrap_add.layout.setClickIntent(item_wrap_add.viewId, click_wrap_add);
            views.list.layout.addView(views.list.viewId, todoItemView);
        }
        else {
            // Always builds maxItem rows so the layout keeps its height. With 2 items and a cap of
            // 3, rows 0 and 1 hold items and row 2 becomes an invisible placeholder.
            for (int index = 0; index < maxItem; index++) {
                WidgetLayout todoItemView = new WidgetLayout(this, R.layout.appwidget_todo_miui_item);
                HashMap<Integer, CalendarHost> elements = new HashMap<>();
                WeekLayout item_parent_layout = new WeekLayout(todoItemView, R.id.item_parent_layout);
                elements.put(R.id.item_parent_layout, item_parent_layout);
                ButtonView todo_item_status_icon = new ButtonView(todoItemView, R.id.todo_item_status_icon);
                elements.put(R.id.todo_item_status_icon, todo_item_status_icon);
                CalendarHostView todo_content_layout = new CalendarHostView(todoItemView, R.id.todo_content_layout);
                elements.put(R.id.todo_content_layout, todo_content_layout);
                TextElement todo_item_title = new TextElement(todoItemView, R.id.todo_item_title);
                // A second text view holding the same title; it is shown only for items whose
                // status is not 0.
                TextElement del_line_tv = WidgetFactory.createTextElement(R.id.todo_item_title, elements, todo_item_title, todoItemView, R.id.del_line_tv);
                elements.put(R.id.del_line_tv, del_line_tv);
                if (index < todoList.size()) {
                    ToDoItemBean todoItem = todoList.get(index);
                    todo_item_title.setText(todoItem.getTitle());
                    del_line_tv.setText(todoItem.getTitle());
                    // Status 0 gets the empty box, the "选择" description and a hidden overlay. Any
                    // other status gets the checked box, "取消选择" and a visible overlay.
                    if (todoItem.getStatus() == 0) {
                        todo_item_status_icon.setBackgroundResource(R.drawable.appwidget_todo_ic_check_box_outline_blank_black_24dp);
                        todo_item_status_icon.layout.setContentDescription(todo_item_status_icon.viewId, "选择");
                        del_line_tv.setVisibility(View.GONE);
                    } else {
                        todo_item_status_icon.setBackgroundResource(R.drawable.appwidget_todo_ic_check_box_black_24dp);
                        todo_item_status_icon.layout.setContentDescription(todo_item_status_icon.viewId, "取消选择");
                        del_line_tv.setVisibility(View.VISIBLE);
                    }

                    if (isPreview()) {
                        todo_item_status_icon.setClickIntent(new Intent()
                                .putExtra("id", todoItem.getId()));
                        todo_content_layout.setClickIntent(new Intent()
                                .putExtra("id", todoItem.getId()));
                    } else {
                        todo_item_status_icon.setClickIntent(new Intent()
                                .putExtra("id", todoItem.getId()));
                        todo_content_layout.setClickIntent(SDKFunctionActivity.getPendingIntentWithExtras(this, TodoItemClickActivity.class,
                                new Intent().putExtra("id", todoItem.getId())));
                    }

                } else {
                    // 空位：清空点击并隐藏
                    Intent clickIntent = new Intent();
                    // Placeholder rows get intents with no id and stay INVISIBLE rather than GONE,
                    // so they still take up space.
                    Intent intent = WidgetFactory.createClickIntent(todo_item_status_icon.layout, todo_item_status_icon.viewId, clickIntent);
                    todo_content_layout.layout.setClickIntent(todo_content_layout.viewId, intent);
                    item_parent_layout.setVisibility(View.INVISIBLE);
                }

                views.list.layout.addView(views.list.viewId, todoItemView);
                // A divider goes after a row only when another filled row follows it. With 2 items
                // and a cap of 3, there is one divider after row 0; with 5 items and a cap of 3,
                // there are dividers after rows 0 and 1.
                if (index + 1 < maxItem && index + 1 < todoList.size()) {
                    WidgetLayout todoItemView2 = new WidgetLayout(this, R.layout.appwidget_todo_miui_item_dividing);
                    HashMap<Integer, CalendarHost> dividingElements = new HashMap<>();
                    WeekLayout itemDividing = new WeekLayout(todoItemView2, R.id.item_dividing);
                    dividingElements.put(R.id.item_dividing, itemDividing);
                    views.list.layout.addView(views.list.viewId, todoItemView2);
                }
            }
        }

        // In preview the header and footer get empty intents. On a live widget the header opens
        // defaultIntent and the footer opens NewTodoItemActivity.
        if (isPreview()) {
            views.header.layout.setClickIntent(views.header.viewId, new Intent());
            views.footer.layout.setClickIntent(views.footer.viewId, new Intent());
        } else {
            views.header.setClickIntent(defaultIntent());
            views.footer.setClickIntent(SDKFunctionActivity.getPendingIntent(this, NewTodoItemActivity.class));
        }
        return views.rendered;
    }

    /**
     * Called once per render; the 4x4 subclass overrides it to supply its larger layout.
     */
    public TodoWidgetViews createRootViews() {
        WidgetLayout widgetView = new WidgetLayout(this, R.layout.appwidget_todo_miui_4x2);
        return new TodoWidgetViews(widgetView);
    }
}
