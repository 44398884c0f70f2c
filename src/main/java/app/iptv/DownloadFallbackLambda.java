/*
 * Coroutine body that runs after an update download ends. It closes the progress dialog, and when
 * the recorded status is a failure it shows the reason in a toast and opens $torrentUri in a
 * browser. Status and reason are read from the IntRef holders when the block runs, so they must be
 * filled before it starts.
 */
package app.iptv;

import android.net.Uri;
import android.widget.Toast;

import C0.t_2;
import i.ChannelDialog;
import i.HostActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class DownloadFallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelDialog $d;
    public final IntRef $failure;
    public final HostActivity $host;
    public final IntRef $reason;
    public final UpdateChecker this$0;
    public final Uri $torrentUri;

    public DownloadFallbackLambda(ChannelDialog channelDialog, IntRef intRef, HostActivity hostActivity, IntRef intRef2, UpdateChecker updateChecker, Uri uri, Continuation continuation) {
        super(2, continuation);
        $d = channelDialog;
        $failure = intRef;
        $host = hostActivity;
        $reason = intRef2;
        this$0 = updateChecker;
        $torrentUri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create and runs it at once; the block never
        // suspends, so the result is always Unit.
        return ((DownloadFallbackLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadFallbackLambda($d, $failure, $host, $reason, this$0, $torrentUri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The dialog closes for every status; any status other than 16 does nothing more here.
        $d.dismiss();
        // 16 is DownloadManager.STATUS_FAILED
        if ($failure.element == 16) {
            // The toast uses the long duration (1) and shows the reason code unchanged.
            Toast.makeText($host, t_2.m("Загрузка не удалась (reason=", $reason.element, "). Открою ссылку в браузере."), 1).show();
            String uri = $torrentUri.toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            UpdateChecker.openUrl($host, uri);
        }
        return Unit.INSTANCE;
    }
}
