/*
 * Turns horizontal swipes on the popup's main image into page changes. The start and latest touch
 * positions are kept in the popup's fields.
 */
package app.promo;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {
    final PromoPopup popup;

    SwipeTouchListener(PromoPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {

            // Falls into ACTION_MOVE so that the latest position starts equal to the down
            // position. A tap with no movement then has a zero x change and changes no page.
            case MotionEvent.ACTION_DOWN: {
                popup.downX = event.getX();
                popup.downY = event.getY();

                // don't break here
            }

            case MotionEvent.ACTION_MOVE: {
                popup.upX = event.getX();
                popup.upY = event.getY();
                break;

            }

            // Compares against the last recorded position, not the UP event's own coordinates.
            // Example: down at x 300, last move at x 420 and a y change of 40 give an x change of
            // +120, so the previous image is shown.
            case MotionEvent.ACTION_UP: {
                // finger moved right: previous image
                if (popup.upX - popup.downX > 0.0f && Math.abs(popup.upY - popup.downY) < 150) {
                    popup.showPage(PromoPopup.DIRECTION_LEFT);
                    break;
                }

                // finger moved left: next image
                if (popup.upX - popup.downX < 0.0f && Math.abs(popup.upY - popup.downY) < 150) {
                    popup.showPage(PromoPopup.DIRECTION_RIGHT);
                    break;

                }

                break;
            }

        }
        // Returning true for every event lets the view receive the whole gesture, including UP.
        return true;
    }

}
