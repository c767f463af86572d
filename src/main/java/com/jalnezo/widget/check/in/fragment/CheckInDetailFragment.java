/*
 * Shows one check-in item as a month calendar with a nested settings screen, and sends check-in,
 * finish, rename and delete requests. loadData runs an initial background load and on completion
 * calls refreshView, which rebuilds the toolbar for the month in currentCalendar, loads that
 * month, then installs a CalendarAdapter and a new CheckInSettingsFragment from the public fields.
 * Each server call follows one chain: the repository request and a map step run off the main
 * thread, the map checks the HTTP and server codes and writes the local database on success, and
 * main-thread callbacks then show the server message and refresh the page or widget.
 */
package com.jalnezo.widget.check.in.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.extend.HandleException;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.check.in.data.bean.CheckInClickResp;
import com.jalnezo.widget.check.in.data.bean.CheckInFinishResp;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;
import com.jalnezo.widget.check.in.databinding.AppwidgetCheckInActivityCheckInDetailBinding;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.BaseFragment;
import unnamed.CalendarAdapter;
import unnamed.CalendarAdapter.CalendarDay;
import unnamed.CheckInRepository;
import unnamed.DeleteClickListener;
import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.FinishTimeClickListener;
import io.reactivex.rxjava3.functions.Function;
import unnamed.HttpResult;
import unnamed.LoadDataSource;
import unnamed.LoadingDialog;
import unnamed.MenuClickListener;
import unnamed.MessageDialog;
import unnamed.MonthDataSource;
import unnamed.NameClickListener;
import io.reactivex.rxjava3.core.Observer;
import unnamed.OkClickListener;
import androidx.preference.PreferenceFragmentCompat;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.WidgetFactory;

public class CheckInDetailFragment extends BaseFragment<AppwidgetCheckInActivityCheckInDetailBinding> implements CalendarAdapter.Listener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Day cells for the shown month, handed to the CalendarAdapter when the month load completes;
     * no code in this class assigns it.
     */
    public List<CalendarDay> calendarDays;

    /**
     * Decides which year and month refreshView shows, starting at the current moment.
     */
    public Calendar currentCalendar = Calendar.getInstance();

    public Calendar calendar;

    @Override
    public void loadData() {
        // The source runs on a fresh thread and the callbacks on the main thread; emitted items
        // are ignored and only completion matters, which triggers the first refreshView.
        new ObservableCreate<>(new LoadDataSource(this)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed initial load shows the error text in a dialog with an exit
                        // button instead of drawing an empty calendar.
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.builder.setTitle(R.string.tips);
                        dialog.builder.setMessage(e.getMessage());
                        dialog.builder.setPositiveButton(R.string.exit);
                        dialog.builder.setPositiveClickListener(new OkClickListener(dialog));
                        dialog.show();
                    }

                    @Override
                    public void onComplete() {
                        refreshView();
                    }
                });
    }

    public final void refreshView() {
        // Calendar.MONTH is zero-based, so month stays 0 to 11 here and the title adds 1: a month
        // value of 8 appears as 09 through the %02d pattern.
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH);

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            // Clearing first keeps repeated refreshes from stacking a second copy of the menu
            // items; without an activity the old menu is left untouched while the title still
            // updates.
            binding.toolbar.getMenu().clear();
            appCompatActivity.getMenuInflater().inflate(R.menu.appwidget_check_in_check_in_detail_menu, binding.toolbar.getMenu());
        }

        binding.toolbar.setTitle(String.format(Locale.getDefault(), "%d-%02d", year, month + 1));
        binding.toolbar.setOnMenuItemClickListener(new MenuClickListener(this));

        // year and month are captured now, so a later change to currentCalendar does not alter
        // this load; each refresh starts its own load on a new thread.
        new ObservableCreate<>(new MonthDataSource(this, year, month))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed month load only shows a toast, leaving the adapter and settings
                        // screen from the previous refresh in place.
                        ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete() {
                        // Reads checkInItem and calendarDays only at completion time, after the
                        // month load has run.
                        binding.calendarList.setAdapter(new CalendarAdapter(checkInItem, calendarDays, CheckInDetailFragment.this));
                        // replace swaps in a new settings fragment on each refresh, so its
                        // summaries use the detail strings current at this point. A load that
                        // ends after the page saved its state still swaps it in.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.settings, new CheckInSettingsFragment(widgetId, checkInItem, checkInDetail, checkMonthInDetail), null)
                                .commitAllowingStateLoss();
                    }
                });
    }

    /**
     * The item this page shows; checkIn, the adapter and the settings screen all use it, and no
     * code in this class assigns it.
     */
    public CheckInItem checkInItem;

    /**
     * Summary texts for the two detail rows of the settings screen, passed into each new
     * CheckInSettingsFragment.
     */
    public String checkMonthInDetail;
    public String checkInDetail;

    /**
     * Compares calendar year, month and day in the default time zone, ignoring time of day: two
     * instants one minute apart that straddle local midnight give false, while 00:01 and 23:59 of
     * one day give true. Argument order does not matter.
     */
    public static boolean isSameDay(long day1, long day2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(day2);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(day1);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        int year1 = cal1.get(Calendar.YEAR);
        int month1 = cal1.get(Calendar.MONTH);
        int day1OfMonth = cal1.get(Calendar.DAY_OF_MONTH);

        return year == year1 && month == month1 && day == day1OfMonth;
    }

    /**
     * Records a check-in for calendarDay's date on checkInItem; map runs before observeOn switches
     * to the main thread, so the database write stays off the main thread.
     */
    public final void checkIn(CalendarDay calendarDay) {
        CheckInRepository.getInstance()
                .checkIn(calendarDay.date, checkInItem.uid)
                .subscribeOn(Schedulers.io())
                .map(new Function<Object, CheckInClickResp>() {
                    @Override
                    public CheckInClickResp apply(Object o) throws Throwable {
                        HttpResult<CheckInClickResp> result = (HttpResult<CheckInClickResp>) o;
                        // Two levels of success: the HTTP wrapper must report 200 with a body, and
                        // the body's own code must be 0; anything else ends the chain in onError
                        // carrying the server's message.
                        if (result.getCode() == 200 && result.data != null) {
                            if (result.data.getCode() == 0) {
                                CheckInClickResp.DataBean dataBean = result.data.getData();

                                CheckInLog checkInLog = new CheckInLog();
                                // The log row takes its key from the server's log ID and links to
                                // its item through guid, which holds the item ID.
                                checkInLog.uid = dataBean.getCheckInLogId();
                                checkInLog.log = dataBean.getCheckInLog();
                                checkInLog.year = dataBean.getCheckInYear();
                                checkInLog.guid = dataBean.getCheckInItemId();

                                // Written only after the server accepted the check-in, so the
                                // local store never holds a check-in the server refused.
                                CheckInDatabase.getInstance().getCheckInDao().insertLog(checkInLog);
                                return result.data;
                            } else {
                                throw new RuntimeException(result.data.getMsg());
                            }
                        } else {
                            throw new HandleException(result.message);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckInClickResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckInClickResp o) {
                        // 刷新UI
                        ToastUtils.show(o.getMsg(), Toast.LENGTH_SHORT);
                        // Reloads the month so the new check-in shows before notifyDataChanged is
                        // called.
                        refreshView();
                        notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Settings for one check-in item. It keeps the values passed at construction, also in its
     * arguments, from which the fragment manager re-creates it.
     */
    public static class CheckInSettingsFragment extends PreferenceFragmentCompat {

        public static final int DEFAULT_INDEX = 0;

        /**
         * Values for this screen; onCreate reloads them from the arguments, so those arguments,
         * not the constructor assignments, are what the preferences use.
         */
        public int widgetId;
        public CheckInItem checkInItem;

        public String checkInDetail;
        public String checkMonthInDetail;

        /**
         * The fragment manager re-creates the screen through this constructor; without a public
         * no-argument constructor that restore would throw.
         */
        public CheckInSettingsFragment() {
        }

        public CheckInSettingsFragment(int widgetId, CheckInItem checkInItem, String checkInDetail, String checkMonthInDetail) {
            this.widgetId = widgetId;
            this.checkInItem = checkInItem;

            this.checkInDetail = checkInDetail;
            this.checkMonthInDetail = checkMonthInDetail;
            // Each value goes into the Bundle under the key onCreate reads back; putSerializable
            // accepts checkInItem only because CheckInItem is Serializable.
            Bundle arguments = new Bundle();
            arguments.putInt("widgetId", widgetId);
            arguments.putSerializable("checkInItem", checkInItem);
            arguments.putString("checkInDetail", checkInDetail);
            arguments.putString("checkMonthInDetail", checkMonthInDetail);
            setArguments(arguments);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate because PreferenceFragmentCompat calls onCreatePreferences
            // from it, which reads checkInItem and the detail strings; requireArguments throws if
            // no arguments were ever set.
            widgetId = requireArguments().getInt("widgetId");
            checkInItem = (CheckInItem) requireArguments().getSerializable("checkInItem");
            checkInDetail = requireArguments().getString("checkInDetail");
            checkMonthInDetail = requireArguments().getString("checkMonthInDetail");
            super.onCreate(savedInstanceState);
        }

        /**
         * Kept as fields so finishCheckIn and changeTitle can update their summaries after a
         * successful request.
         */
        public PreferenceScreen checkInNamePref;
        public PreferenceScreen finishTimePref;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.appwidget_check_in_check_in_preferences, rootKey);

            // 打卡标题设置
            checkInNamePref = findPreference("check_in_name");
            // The summary is the title followed by the edit hint in full-width parentheses; after
            // a rename, changeTitle replaces it with the bare title.
            checkInNamePref.setSummary(String.format("%s（%s）", checkInItem.title, getContext().getString(R.string.click_edit_check_in_title)));
            checkInNamePref.setOnPreferenceClickListener(new NameClickListener(this));

            // 打卡完成时间设置
            finishTimePref = findPreference("finish_time");
            // This row gets no initial summary here; it is set only after finishCheckIn succeeds.
            finishTimePref.setOnPreferenceClickListener(new FinishTimeClickListener(this));

            // 删除打卡
            PreferenceScreen preference = findPreference("del_check_in");
            preference.setOnPreferenceClickListener(new DeleteClickListener(this));

            // 创建时间
            preference = findPreference("create_time");
            // createTime is formatted as epoch milliseconds with date, year and time in the
            // device's locale.
            preference.setSummary(DateUtils.formatDateTime(getContext(), checkInItem.createTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));

            preference = findPreference("check_in_detail");
            preference.setSummary(checkInDetail);

            preference = findPreference("check_month_in_detail");
            preference.setSummary(checkMonthInDetail);
        }

        /**
         * On server success the map step removes the item and then all logs with its uid from the
         * local database before the widget is refreshed; both onError and onComplete dismiss the
         * dialog and close the task, so the page closes either way.
         */
        public final void deleteCheckIn() {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            CheckInRepository.getInstance().deleteCheckIn(checkInItem.uid)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Object, BaseResp>() {
                        @Override
                        public BaseResp apply(Object o) throws Throwable {
                            HttpResult<BaseResp> result = (HttpResult<BaseResp>) o;
                            if (result.getCode() == 200 && result.data != null) {
                                if (result.data.getCode() == 0) {
                                    CheckInDatabase.getInstance().getCheckInDao().delete(checkInItem);
                                    CheckInDatabase.getInstance().getCheckInDao().deleteLogs(checkInItem.uid);
                                    return result.data;
                                } else {
                                    throw new RuntimeException(result.data.getMsg());
                                }
                            } else {
                                throw new HandleException(result.message);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading dialog appears at subscription, before any result
                            // arrives, and each terminal callback dismisses it.
                            loadingDialog.dialog.show();
                        }

                        @Override
                        public void onNext(BaseResp o) {
                            ToastUtils.show(o.getMsg(), Toast.LENGTH_SHORT);
                            AppWidgetCenter.INSTANCE.updateWidget(widgetId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                            loadingDialog.dialog.dismiss();
                            getActivity().finishAndRemoveTask();
                        }

                        @Override
                        public void onComplete() {
                            loadingDialog.dialog.dismiss();
                            getActivity().finishAndRemoveTask();
                        }
                    });
        }

        /**
         * Marks the item finished: on server success status becomes 1 and finishTime takes the
         * server's value before the whole row is updated locally.
         */
        public final void finishCheckIn() {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            CheckInRepository.getInstance().finishCheckIn(checkInItem.uid)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Object, CheckInFinishResp>() {
                        @Override
                        public CheckInFinishResp apply(Object o) throws Throwable {
                            HttpResult<CheckInFinishResp> result = (HttpResult<CheckInFinishResp>) o;
                            if (result.getCode() == 200 && result.data != null) {
                                if (result.data.getCode() == 0) {
                                    // checkInItem is changed here, before observeOn; onNext later
                                    // reads the finishTime set at this step.
                                    checkInItem.status = 1;
                                    checkInItem.finishTime = result.data.getFinishTime();

                                    CheckInDatabase.getInstance().getCheckInDao().update(checkInItem);
                                    return result.data;
                                } else {
                                    throw new RuntimeException(result.data.getMsg());
                                }
                            } else {
                                throw new HandleException(result.message);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CheckInFinishResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            loadingDialog.dialog.show();
                        }

                        @Override
                        public void onNext(CheckInFinishResp o) {
                            // Formatted the same way as the creation time in onCreatePreferences.
                            finishTimePref.setSummary(DateUtils.formatDateTime(getContext(), checkInItem.finishTime,
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
                            ToastUtils.show(o.getMsg(), Toast.LENGTH_SHORT);
                            AppWidgetCenter.INSTANCE.updateWidget(widgetId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                            // On failure the dialog closes but the page stays open, whereas
                            // onComplete closes the task after a successful finish.
                            loadingDialog.dialog.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            loadingDialog.dialog.dismiss();
                            getActivity().finishAndRemoveTask();
                        }
                    });
        }

        /**
         * Renames the item to text; the in-memory title and the local row change only after the
         * server reports code 0.
         */
        public final void changeTitle(final String text) {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            CheckInRepository.getInstance().updateTitle(checkInItem.uid, text)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Object, BaseResp>() {
                        @Override
                        public BaseResp apply(Object o) throws Throwable {
                            HttpResult<BaseResp> result = (HttpResult<BaseResp>) o;
                            if (result.getCode() == 200 && result.data != null) {
                                if (result.data.getCode() == 0) {
                                    checkInItem.title = text;

                                    CheckInDatabase.getInstance().getCheckInDao().updateTitle(checkInItem.uid, checkInItem.title);
                                    return result.data;
                                } else {
                                    throw new RuntimeException(result.data.getMsg());
                                }
                            } else {
                                throw new HandleException(result.message);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            loadingDialog.dialog.show();
                        }

                        @Override
                        public void onNext(BaseResp o) {
                            // The summary becomes the bare new title, dropping the edit hint added
                            // in onCreatePreferences.
                            checkInNamePref.setSummary(text);
                            ToastUtils.show(o.getMsg(), Toast.LENGTH_SHORT);
                            AppWidgetCenter.INSTANCE.updateWidget(widgetId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                            loadingDialog.dialog.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // After a rename the page stays open, unlike finishCheckIn and
                            // deleteCheckIn.
                            loadingDialog.dialog.dismiss();
                        }
                    });
        }
    }
}
