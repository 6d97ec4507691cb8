/*
 * Handles one reply from a MINA session for a single item. The session is closed at once, and the
 * reply is echoed with a "p" prefix when launcher.debugFlag is "y". Unless the reply is the text
 * "none", it is parsed with Gson into an AppBean and posted to the activity's UI thread, where
 * ItemUpdateTask shows it.
 */
package app.promo;

import android.app.Activity;

import com.google.gson.Gson;

import app.download.AppBean;

import java.lang.reflect.Type;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

final class ItemMessageHandler extends IoHandlerAdapter {
    final PromoLauncher launcher;
    final Activity activity;

    ItemMessageHandler(PromoLauncher launcher, Activity activity) {
        super();
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void exceptionCaught(IoSession session,
            Throwable cause) throws Exception {
        super.exceptionCaught(session, cause);
    }

    @Override
    public final void messageReceived(IoSession session,
            Object message) throws Exception {
        super.messageReceived(session, message);

        // The session is closed before parsing, so this handler treats the first reply as the
        // whole response; parsing below still uses the message already in hand.
        session.close(true);
        if (launcher.debugFlag.equals("y")) {
            System.out.println("p" + message);
        }
        if (!message.equals("none")) {
            Type type = new ItemTypeToken(this).getType();
            // The cast relies on the text-line codec delivering each message as a String; a reply
            // that is not valid AppBean JSON makes fromJson throw out of this callback.
            AppBean item = new Gson().fromJson((String) message, type);
            activity.runOnUiThread(new ItemUpdateTask(this, item));
        }
    }
}
