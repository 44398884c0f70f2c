/*
 * Pushes one download progress snapshot into a progress bar and a status text view. Either view
 * may be null, and a null view is skipped. create copies all captured values into each new
 * instance. invoke runs the body once and always returns Unit.
 */
package app.iptv;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpdateChecker $checker;
    public final long $downloadedBytes;
    public final boolean $indeterminate;
    public final long $maxBytes;
    public final ProgressBar $progress;
    public final int $progressValue;
    public final int $reason;
    public final TextView $statusView;
    public final int $step;

    public ProgressTextUpdater(ProgressBar progressBar, boolean z, int i, TextView textView, int i2, long j, UpdateChecker updateChecker, long j2, int i3, Continuation continuation) {
        super(2, continuation);
        this.$progress = progressBar;
        this.$indeterminate = z;
        this.$progressValue = i;
        this.$statusView = textView;
        this.$step = i2;
        this.$downloadedBytes = j;
        this.$checker = updateChecker;
        this.$maxBytes = j2;
        this.$reason = i3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressTextUpdater(this.$progress, this.$indeterminate, this.$progressValue, this.$statusView, this.$step, this.$downloadedBytes, this.$checker, this.$maxBytes, this.$reason, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProgressTextUpdater updater = (ProgressTextUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String strConcat;
        ResultKt.throwOnFailure(obj);
        // The bar's indeterminate flag is always set from $indeterminate. A progress value is
        // written only in determinate mode, so $progressValue is ignored while the bar is
        // indeterminate.
        ProgressBar progressBar = this.$progress;
        boolean z = this.$indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(z);
        }
        if (!z && progressBar != null) {
            progressBar.setProgress(this.$progressValue);
        }
        TextView textView = this.$statusView;
        if (textView != null) {
            // $step picks the message. 1 shows waiting for network and 2 shows loading progress. 4
            // shows a pause and 16 a download error, each with $reason in parentheses. 8 shows a
            // completed message, and any other value gets the generic loading text.
            switch (this.$step) {
                case 1:
                    strConcat = "Ожидание сети…";
                    break;
                case 2:
                    long j = this.$downloadedBytes;
                    // Step 2 with no bytes yet (a zero or negative count) shows the same generic
                    // text as the default branch. Otherwise it shows $progressValue as a
                    // percentage, then two sizes formatted by UpdateChecker; a $progressValue of
                    // 42 puts 42% before the sizes.
                    if (j <= 0) {
                        strConcat = "Загрузка…";
                        break;
                    } else {
                        UpdateChecker updateChecker = this.$checker;
                        // The downloaded byte count is printed first and $maxBytes second.
                        strConcat = "Загружено " + this.$progressValue + "% (" + UpdateChecker.access$formatSize(updateChecker, j) + " / " + UpdateChecker.access$formatSize(updateChecker, this.$maxBytes) + ")";
                        break;
                    }
                case 4:
                    strConcat = C0.t_2.m("Пауза… (reason=", this.$reason, ")");
                    break;
                case 8:
                    strConcat = "Загрузка завершена";
                    break;
                case 16:
                    strConcat = C0.t_2.m("Ошибка загрузки (reason=", this.$reason, ")");
                    break;
                default:
                    strConcat = "Загрузка…";
                    break;
            }
            textView.setText(strConcat);
        }
        return Unit.INSTANCE;
    }
}
