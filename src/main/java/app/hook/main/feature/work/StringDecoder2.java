/*
 * Runs as a WorkManager job that posts to the main thread a request to show a modal dialog over
 * the current top activity. doWork logs, hands the work to MainHandler and reports success at
 * once. The dialog ignores back presses and outside touches, and its button ends the process.
 * ActivityHolder supplies both the hosting activity and the context used for inflation and
 * resources.
 */
package app.hook.main.feature.work;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.csjh.mi.R;

import app.hook.base.common.activity.ActivityHolder;
import app.hook.base.util.tools.Logger3;
import app.hook.base.util.tools.MainHandler;
import app.shield.text.codec.table.TextDecoder;
import app.shield.text.codec.table.TextDecoder2;

public class StringDecoder2 extends Worker {
    public StringDecoder2(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        TextDecoder.decode(new byte[]{}, 176);
    }

    /**
     * Static bridge called by the posted Runnable; it only forwards to the instance method.
     */
    public static void showExitDialog(StringDecoder2 stringDecoder2, Context context) {
        stringDecoder2.showExitDialog(context);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Logger3.log(TextDecoder2.decode(new byte[]{}, 16), TextDecoder2.decode(new byte[]{}, 203));
        // 返回主线程执行
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringDecoder2.showExitDialog(StringDecoder2.this, ActivityHolder.getInstance().getContext());
            }
        });
        // Success is returned before the posted Runnable runs, so the result does not show whether
        // the dialog appeared.
        return ListenableWorker.Result.success();
    }

    public final void showExitDialog(Context context) {
        Activity topActivity = ActivityHolder.getInstance().getTopActivity();
        // With no live activity to own the window, nothing is shown and nothing is retried.
        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) return;

        Dialog dialog = new Dialog(topActivity, R.style.mr8);
        View view = LayoutInflater.from(context).inflate(R.layout.t4c, null);
        TextView tvContent = view.findViewById(R.id.n36);
        tvContent.setText(context.getString(R.string.imq));

        view.findViewById(R.id.q5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f, 300).start();
                // Ends the whole process with status 0 as soon as the button is clicked.
                System.exit(0);
            }
        });

        dialog.setContentView(view);
        // 设置点击外部不可取消
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 设置Dialog宽度
        Window window = dialog.getWindow();
        // Sizing is applied after show(); on a display 1080 pixels wide the width becomes 864,
        // while the height follows the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
