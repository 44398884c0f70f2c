package app.iptv;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Applies one download progress snapshot to the bar and the status text. A null view is skipped.
 */
public final class ProgressTextUpdater extends K2.h_2 implements Q2.p_2 {
    public final UpdateChecker $checker;
    public final long $downloadedBytes;
    public final boolean $indeterminate;
    public final long $maxBytes;
    public final ProgressBar $progress;
    public final int $progressValue;
    public final int $reason;
    public final TextView $statusView;
    public final int $step;

    public ProgressTextUpdater(ProgressBar progressBar, boolean z, int i, TextView textView, int i2, long j, UpdateChecker updateChecker, long j2, int i3, I2.d_2 continuation) {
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
    public final I2.d_2 e(Object obj, I2.d_2 continuation) {
        return new ProgressTextUpdater(this.$progress, this.$indeterminate, this.$progressValue, this.$statusView, this.$step, this.$downloadedBytes, this.$checker, this.$maxBytes, this.$reason, continuation);
    }

    /**
     * Runs f and always returns unit, whatever f returns.
     */
    @Override
    public final Object d(Object scope, Object continuation) {
        ProgressTextUpdater updater = (ProgressTextUpdater) e(scope, (I2.d_2) continuation);
        E2.h_2 unit = E2.h_2.a;
        updater.f(unit);
        return unit;
    }

    @Override
    public final Object f(Object obj) {
        String strConcat;
        p3.d_2.Q(obj);
        ProgressBar progressBar = this.$progress;
        boolean z = this.$indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(z);
        }
        // A numeric progress is set only in determinate mode.
        if (!z && progressBar != null) {
            progressBar.setProgress(this.$progressValue);
        }
        TextView textView = this.$statusView;
        if (textView != null) {
            // Steps 1, 2, 4, 8 and 16 have their own text. Any other value shows the generic
            // loading text.
            switch (this.$step) {
                case 1:
                    strConcat = "Ожидание сети…";
                    break;
                case 2:
                    long j = this.$downloadedBytes;
                    // With zero or negative downloaded bytes, no percentage or sizes are shown.
                    if (j <= 0) {
                        strConcat = "Загрузка…";
                        break;
                    } else {
                        UpdateChecker updateChecker = this.$checker;
                        // The first size printed is $maxBytes and the second is the downloaded
                        // byte count.
                        strConcat = "Загружено " + this.$progressValue + "% (" + UpdateChecker.access$formatSize(updateChecker, this.$maxBytes) + " / " + UpdateChecker.access$formatSize(updateChecker, j) + ")";
                        break;
                    }
                case 4:
                    // Paused and failed states include $reason in the text.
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
        return E2.h_2.a;
    }
}
