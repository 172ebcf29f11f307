/*
 * A polling task that a scheduler runs repeatedly; the scheduler's Future is handed in through
 * setFuture. Each run counts one attempt and logs the count and the stop flag. Once
 * setStopped(true) has been called, or the count reaches 50, stop tells the TaskCallback and then
 * cancels the Future. The callback and the Future are both optional, and stop checks each for
 * null.
 */
package app.config.xml;

import java.util.concurrent.Future;

import app.common.text.codec.decoder.TextDecoder;
import app.common.text.codec.decoder.TextDecoder2;
import app.config.common.log.output.Logger3;

public class ForegroundWatcher implements Runnable {
    /**
     * Worked out once for each instance, when it is constructed, and used as the tag for every log
     * line.
     */
    public String tag = TextDecoder2.decode(new byte[]{}, 172);
    public int attempts = 0; //重试次数
    public Future future; //轮询器
    public TaskCallback dialog; //对话框
    public boolean stopped; //为true时停止轮询
    @Override
    public void run() {
        // The count rises before the check, so a fresh watcher stops on its 50th run: the counter
        // goes 1, 2 … 50, and 50 >= 50 is true.
        attempts++;
        Logger3.log(tag,TextDecoder2.decode(new byte[]{}, 88) + attempts + TextDecoder2.decode(new byte[]{}, 218) + stopped);
        // Once stopped is set, the next run stops, whatever the count.
        if(stopped || attempts>=50) {
            stop();//标志已置位或达到次数上限则停止轮询
        }
    }

    //设置轮询器
    public void setFuture(Future future) {
        this.future = future;
    }

    //设置对话框
    public void setDialog(TaskCallback dialog) {
        this.dialog = dialog;
    }

    //停止轮询并通知对话框
    public final void stop(){
        Logger3.log(tag,TextDecoder.decode(new byte[]{}, 116) + dialog);
        if(dialog!=null) {
            // The callback runs before the cancel. So when stop is reached from run on the polling
            // thread, the callback is not run after that thread's interrupt has already been asked
            // for.
            dialog.onTaskChange();
        }
        if(future!=null) {
            // With true, a run that is already in progress is also interrupted, and no further
            // runs are started.
            future.cancel(true);
        }
    }
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
