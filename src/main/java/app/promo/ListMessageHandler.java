/*
 * Handles a JSON array reply by the same one-reply flow as ItemMessageHandler. The session is
 * closed, and the reply is echoed with a "b" prefix when launcher.debugFlag is "y". Unless the
 * reply is "none", it is parsed into a List of AppBean and handed on the UI thread to
 * launcher.updateList through ListUpdateTask.
 */
package app.promo;

import android.app.Activity;

import com.google.gson.Gson;

import app.download.AppBean;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

final class ListMessageHandler extends IoHandlerAdapter {
    final Activity activity;
    final PromoLauncher launcher;

    ListMessageHandler(PromoLauncher launcher, Activity activity) {
        super();
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void exceptionCaught(IoSession session, Throwable cause)
            throws Exception {
        super.exceptionCaught(session, cause);
    }

    @Override
    public final void messageReceived(IoSession session, Object message)
            throws Exception {
        super.messageReceived(session, message);

        session.close(true);
        if (launcher.debugFlag.equals("y")) {
            System.out.println("b" + message);
        }
        // A "none" reply schedules nothing, so the current list stays as it is.
        if (message.equals("none")) {
            new StringBuilder().append("u0N0PT").append(6641).toString();
        } else {
            Type type = new ListTypeToken(this).getType();
            // ListTypeToken keeps the element type that List.class would lose to erasure, so Gson
            // builds AppBean objects rather than generic maps.
            List<AppBean> list = new Gson().fromJson((String) message, type);
            activity.runOnUiThread(new ListUpdateTask(this, list));
        }
    }
}
