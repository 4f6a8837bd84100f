/*
 * Drives the app from text commands. main starts StubServer and then runs Host as a JUnit test
 * under Robolectric. Host keeps a stack of activity controllers as the back stack, reads one
 * command per line and applies it to the top screen. After each command it calls settle, which
 * lets the main looper run, opens or closes the activities the app asked for, answers crop
 * requests and records pick requests. settle then prints the top screen, any showing dialog and
 * any new toasts.
 */
package com.obmemex.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obmemex.money.app.AppStart;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The start: runs the stand-in server, then AppStart under Robolectric as the app's host. Like a
 * device it opens each screen the app asks for, goes back to the screen below when one finishes,
 * and prints the screen reached with its texts. Lines on standard input are a person's taps and
 * keys: "tap ID [CHILD]", "type ID TEXT", "item ID POSITION", "longpress ID POSITION", "scroll ID",
 * "pull ID", "pick FILE", "back"; the end of input ends the run. Toasts are printed after the screen.
 */
public class AppLauncher {

    /**
     * Exits with 0 only when Host ran without failure, after printing each failure's stack trace.
     */
    public static void main(String[] args) throws Exception {
        // The server is up before Host runs, so requests the app sends during setup have somewhere
        // to go.
        StubServer.ensureStarted();
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit also ends any non-daemon threads still running, which would otherwise keep
        // the process alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {

        /**
         * The top of the deque is the visible screen: a controller is pushed when the app starts
         * an activity and popped once that activity finishes.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /** The picture pick that the gallery has not answered yet, for "pick". */
        private Intent openPick;
        /**
         * Index of the next toast to print in the application's shown-toast list, so each toast is
         * printed once across all settle calls.
         */
        private int toastsPrinted;

        @Test
        public void run() throws Exception {
            // As in AppTest: cache the framework drawables that AppCompat's resources would load
            // through the wrong class loader.
            new ProgressBar(RuntimeEnvironment.getApplication());
            // setup() takes AppStart through create, start and resume in one call.
            stack.push(Robolectric.buildActivity(AppStart.class).setup());
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                // Split into at most three words, so the third keeps its spaces: "type edit_name
                // hello world" types "hello world".
                String[] words = line.trim().split("\\s+", 3);
                // Every command acts on the top screen of the stack.
                Activity screen = stack.peek().get();
                // The second word is looked up as a view id on every command; back and pick do not
                // use the result.
                View view = words.length > 1 ? find(words[1]) : null;
                // Everything after the command word, used only by pick as a file path: "pick
                // /tmp/a.jpg" gives /tmp/a.jpg.
                File picture = new File(line.trim().substring(words[0].length()).trim()).getAbsoluteFile();
                if (words[0].equals("back")) {
                    // The activity decides what back does; if it finishes, settle pops it.
                    screen.onBackPressed();
                } else if (words[0].equals("pick") && openPick != null && picture.isFile()) {
                    // The gallery hands back the chosen file's uri.
                    shadowOf(screen).receiveResult(openPick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                    // Each pick request is answered once; another pick needs a new request from
                    // the app.
                    openPick = null;
                } else if (view == null) {
                    // Reached when no visible view has that id; the rest of the loop, settle
                    // included, is skipped for this line.
                    System.out.println("? tap ID [CHILD] | type ID TEXT | item ID POSITION | longpress ID POSITION"
                            + " | scroll ID | pull ID | pick FILE | back");
                    continue;
                } else if (words[0].equals("tap")) {
                    (words.length > 2 ? ((ViewGroup) view).getChildAt(Integer.parseInt(words[2])) : view).performClick();
                } else if (words[0].equals("type")) {
                    // A person taps into a field before typing, which gives it the focus.
                    view.requestFocus();
                    ((TextView) view).setText(words.length > 2 ? words[2] : "");
                } else if (words[0].equals("item") || words[0].equals("longpress")) {
                    // item and longpress address rows by adapter position, but the row view is
                    // taken from the visible children, so the position should be on screen.
                    AdapterView<?> list = (AdapterView<?>) view;
                    int position = Integer.parseInt(words[2]);
                    // For example, position 12 with first visible position 10 is child 2.
                    View row = list.getChildAt(position - list.getFirstVisiblePosition());
                    if (words[0].equals("item")) {
                        // Runs the list's item click listener as a real tap would; the position
                        // doubles as the row id.
                        list.performItemClick(row, position, position);
                    } else {
                        // Calls the long-click listener directly, so the list must have one set.
                        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
                    }
                } else if (words[0].equals("scroll")) {
                    // Scrolled to its last row, the list is flung on and comes to rest there.
                    AbsListView list = (AbsListView) view;
                    // Selecting the last row brings it into view; the idle lets that layout happen
                    // before the fling.
                    list.setSelection(list.getCount() - 1);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    // After the fling the list comes to rest, which hands scroll listeners such as
                    // SuperRefreshLayout an idle state at the last row.
                    list.fling(ViewConfiguration.get(list.getContext()).getScaledMaximumFlingVelocity());
                } else if (words[0].equals("pull") && view.getParent() instanceof SwipeRefreshLayout) {
                    // Only a list whose direct parent is a pull-to-refresh layout is pulled; any
                    // other view is ignored.
                    pull((AbsListView) view);
                }
                // Runs after every handled command, so the printed screen shows that command's
                // effects.
                settle();
            }
        }

        /** Lets the app run until it is quiet, opening and closing screens as it asks. */
        private void settle() throws Exception {
            // Runs up to twenty rounds in a row without change, each advancing main-looper time by
            // 100 ms. Any screen change resets the count, so settle returns after two seconds of
            // looper time with no changes, or once the stack is empty.
            for (int quiet = 0; quiet < 20 && !stack.isEmpty(); quiet++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The real sleep lets background threads, such as those waiting on server replies,
                // post their results to the main looper.
                Thread.sleep(50);
                Activity top = stack.peek().get();
                // Each call removes the intent from the top activity's queue, so each started
                // intent is handled once.
                Intent next = shadowOf(top).getNextStartedActivity();
                // An intent with no component (the permission request) is the system's to answer.
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // A finishing top is not paused here; the finishing loop below stops and
                    // destroys it.
                    if (!top.isFinishing()) {
                        stack.peek().pause().stop();
                    }
                    // The intent is passed on, so the new screen sees its extras.
                    stack.push(Robolectric.buildActivity(type, next).setup());
                    quiet = 0;
                } else if (next != null) {
                    System.out.println("(system: " + describe(next) + ")");
                    if ("com.android.camera.action.CROP".equals(next.getAction())) {
                        // Crop requests are answered at once, while pick requests wait for a pick
                        // command.
                        crop(top, next);
                        quiet = 0;
                    } else if (Intent.ACTION_PICK.equals(next.getAction())) {
                        openPick = next;
                    }
                }
                // Pops every finishing screen, so a chain of finishes unwinds in one pass. The new
                // top, unless it is also finishing, is restarted and resumed as on a return to it.
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                    if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                        stack.peek().restart().resume();
                    }
                    quiet = 0;
                }
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
            } else {
                System.out.println("Screen: " + stack.peek().get().getClass().getSimpleName());
                print(stack.peek().get().getWindow().getDecorView(), "  ");
                // Only the most recent dialog counts, and only while it is still showing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("Dialog:");
                    print(dialog.getWindow().getDecorView(), "  ");
                }
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // Only toasts shown since the last print are printed.
            for (; toastsPrinted < toasts.size(); toastsPrinted++) {
                // The toast's text is read from its shadow by field name.
                System.out.println("Toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
            }
        }

        /** The system's crop screen: the picture scaled to the asked size, handed back as "data". */
        private static void crop(Activity screen, Intent request) {
            // The request's data is a file uri, decoded from its path.
            Bitmap picture = BitmapFactory.decodeFile(request.getData().getPath());
            // outputX and outputY fall back to the picture's own size: a 640x480 file with outputX
            // and outputY of 200 gives a 200x200 bitmap.
            Bitmap cropped = Bitmap.createScaledBitmap(picture, request.getIntExtra("outputX", picture.getWidth()),
                    request.getIntExtra("outputY", picture.getHeight()), true);
            // The result is returned in memory as the "data" extra, with RESULT_OK.
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        }

        /**
         * The list is scrolled back to its top, then a finger is put down on the pull-to-refresh
         * layout around it, drawn down its whole height and lifted.
         */
        private static void pull(AbsListView list) {
            // The layout starts a pull only when its child cannot scroll up, so the list goes back
            // to row 0 first.
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
            long down = SystemClock.uptimeMillis();
            // Eleven events 20 ms apart, from a down at the top through nine moves to an up at the
            // full height; a 1000 px tall layout moves in 100 px steps.
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + step * 20, action, layout.getWidth() / 2f, layout.getHeight() * step / 10f, 0);
                layout.dispatchTouchEvent(event);
                event.recycle();
            }
            // Released past its trigger, the spinner shows and moves into place. On a device the
            // draw pass then ends the spinner's animation, and that end calls the refresh listener;
            // Robolectric runs the animation but never calls its end, so the host calls the listener.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // A pull that did not reach the trigger leaves the layout not refreshing, and then no
            // listener is called.
            if (layout.isRefreshing()) {
                // The listener is read from the layout's private field by name.
                ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
            }
        }

        /** An intent the system answers: its action, data and extras, and those of one it wraps. */
        private static String describe(Intent intent) {
            // An Intent found among the extras is described the same way and printed in brackets,
            // to any depth.
            StringBuilder out = new StringBuilder(intent.getAction() + " " + intent.getDataString());
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    Object value = intent.getExtras().get(key);
                    out.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
                }
            }
            return out.toString();
        }

        /** The shown view with that id name, in the open dialog first, then on the screen. */
        private View find(String idName) {
            Activity screen = stack.peek().get();
            // An id name the app does not define resolves to 0.
            int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is searched first, since it lies over the screen.
            View found = dialog != null && dialog.isShowing() ? shown(dialog.getWindow().getDecorView(), id) : null;
            return found != null ? found : shown(screen.getWindow().getDecorView(), id);
        }

        private static View shown(View view, int id) {
            // A hidden view hides its whole subtree, so the search does not go below it.
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (view.getId() == id) {
                return view;
            }
            // Depth-first: the first match in child order wins.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        private static void print(View view, String indent) {
            // Views that are not visible, or not yet laid out, are skipped along with their
            // children.
            if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 && view.getHeight() == 0) {
                return;
            }
            // The app's ids by their name, the framework's as android:id/NAME; generated ids have none.
            int id = view.getId();
            // getResourceEntryName gives a bare name such as title, while getResourceName gives
            // the qualified android:id/NAME form.
            String name = id > 0 && (id >>> 24) == 0x7f ? view.getResources().getResourceEntryName(id)
                    : id > 0 && (id >>> 24) == 0x01 ? view.getResources().getResourceName(id) : null;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                String shown = text.getText().toString();
                // An empty field prints its hint in brackets instead of nothing.
                if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                    shown = "[" + text.getHint() + "]";
                }
                // Text views with no text and no id name are left out.
                if (!shown.isEmpty() || name != null) {
                    System.out.println(indent + shown + (name == null ? "" : "  <" + name + ">"));
                }
            } else if (view instanceof AdapterView && name != null) {
                // A list prints its row count; its rows print below it, one step further in.
                System.out.println(indent + "<" + name + ">  " + ((AdapterView<?>) view).getCount() + " rows");
            } else if (name != null && (view.isClickable() || view instanceof ImageView)) {
                Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
                // An image shows its drawable's intrinsic size, or just its name when it has no
                // drawable.
                String shown = image == null ? "" : "[image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + "]  ";
                System.out.println(indent + shown + "<" + name + ">");
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), view instanceof AdapterView ? indent + "  " : indent);
            }
        }
    }
}
