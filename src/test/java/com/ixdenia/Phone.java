package com.ixdenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.Backend;

/**
 * The phone for a run of the app under Robolectric (the README's start command): starts the
 * stand-in backend, points the app at it, starts Splash and then reads one command a line from
 * standard input (screen, type ID TEXT, click ID, pick ID N, tap ID N, back, wait, allow, shot FILE),
 * printing the screen after each. Tests drive the app through the same class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private PrintStream out = System.out;

    /** Starts the backend stand-in and points the app at it through the base_url setting. */
    public static String startBackend() throws Exception {
        // As on a phone, Retrofit hands replies to the main looper (it checks the VM's name).
        System.setProperty("java.vm.name", "Dalvik");
        String url = Backend.start();
        System.setProperty("ixdenia.base_url", url);
        System.setProperty("ixdenia.paysdk_url", url + "/paysdk/");
        return url;
    }

    /**
     * Starts the app and logs in as the user with that mobile, password and PIN, as a user does:
     * disclaimer, permissions, login, its OTP, the PIN gate. Returns the phone on the dashboard.
     */
    public static Phone login(String mobile, String password, String pin) throws Exception {
        startBackend();
        Phone phone = new Phone();
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        // The disclaimer and the permission ask come only while the app lacks its permissions (first login of a test).
        if (phone.current() instanceof Splash) {
            phone.run("click OK");
            phone.run("allow");
        }
        phone.run("type et_mobile " + mobile);
        phone.run("type et_password " + password);
        phone.run("click btn_login");
        phone.run("type et_otp " + backend.Store.lastOtp(mobile));
        phone.run("click btn_verify");
        phone.run("type pinview " + pin);
        return phone;
    }

    /** The seed retailer on the dashboard. */
    public static Phone retailer() throws Exception {
        return login("9876543210", "retail@123", "1234");
    }

    @Test
    public void session() throws Exception {
        startBackend();
        launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                out.println(run(line));
            } catch (Throwable t) {
                out.println("error: " + t);
                t.printStackTrace(out);
            }
        }
    }

    /** Starts an activity as the launcher would. */
    public Activity launch(Intent intent) {
        if (stack.isEmpty()) {
            // As the phone does for the app's process: the content providers of its manifest start first.
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ixdenia.com.squareup.picasso");
            // The phone's address book (contacts.AddressBook, entries from a data file).
            Robolectric.setupContentProvider(contacts.AddressBook.class, android.provider.ContactsContract.AUTHORITY);
            locate();
            // The phone has the fingerprint scanner's RD-service app (its stand-in answers its intents).
            for (String name : in.gov.uidai.rdservice.RdServiceActivity.PACKAGES) {
                android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
                app.packageName = name;
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
            }
            // Its Bluetooth is on, with the card SDK's reader paired.
            pairReader();
        }
        start(intent, -1);
        settle();
        return current();
    }

    /**
     * The phone has the card SDK's VM30 reader paired; its stand-in (bluetooth.Vm30Reader) answers
     * on the link's socket. A piped stream refuses a write once the thread that last read it has
     * ended, and the app reads the link from one thread after another, so that mark is cleared first.
     */
    static void pairReader() {
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        android.bluetooth.BluetoothDevice reader = org.robolectric.shadows.ShadowBluetoothDevice.newInstance(bluetooth.Vm30Reader.ADDRESS);
        shadowOf(reader).setName(bluetooth.Vm30Reader.NAME);
        shadowOf(bt).setBondedDevices(new java.util.HashSet<>(List.of(reader)));
        bluetooth.Vm30Reader.insertCard(false);
        // The Fino AF60S reader (bluetooth2.Af60sReader) is paired too, though not listed.
        shadowOf(bt.getRemoteDevice(bluetooth2.Af60sReader.ADDRESS)).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        shadowOf(bt.getRemoteDevice(bluetooth2.Af60sReader.ADDRESS)).setName(bluetooth2.Af60sReader.NAME);
        Thread t = new Thread(() -> {
            try {
                java.lang.reflect.Field sink = java.io.PipedOutputStream.class.getDeclaredField("sink");
                java.lang.reflect.Field readSide = java.io.PipedInputStream.class.getDeclaredField("readSide");
                sink.setAccessible(true);
                readSide.setAccessible(true);
                while (true) {
                    bluetooth2.BlueManager af60 = bluetooth2.BlueManager.instance;
                    android.bluetooth.BluetoothSocket[] links = {bluetooth.BluetoothLink.socket,
                            af60 == null || af60.connection == null ? null : af60.connection.socket.socket};
                    for (int i = 0; i < links.length; i++) {
                        android.bluetooth.BluetoothSocket s = links[i];
                        if (s == null) {
                            continue;
                        }
                        try {
                            java.io.PipedOutputStream feeder = shadowOf(s).getInputStreamFeeder();
                            readSide.set(sink.get(feeder), null);
                            if (i == 0) {
                                bluetooth.Vm30Reader.serve(shadowOf(s).getOutputStreamSink(), feeder);
                            } else {
                                bluetooth2.Af60sReader.serve(shadowOf(s).getOutputStreamSink(), feeder);
                            }
                        } catch (java.io.IOException e) {
                            // the link was closed under the reader; the app connects again
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    Thread.sleep(5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "vm30-reader");
        t.setDaemon(true);
        t.start();
    }

    /**
     * The phone's GPS fix: the setting phone.location ("LATITUDE,LONGITUDE", by default a street in
     * Chennai; "off" for a phone without one). Its geocoder (host/ShadowGeocoderAt) knows the address.
     */
    static void locate() {
        String at = System.getProperty("phone.location", "13.0827,80.2707");
        if (at.equals("off")) {
            return;
        }
        android.location.LocationManager manager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at.split(",")[0].trim()));
        fix.setLongitude(Double.parseDouble(at.split(",")[1].trim()));
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the command and returns the screen once it shows the text, for work posted on an AsyncTask, which settling does not wait for. */
    public String runUntilShown(String command, String text) throws Exception {
        String screen = run(command);
        for (int i = 0; i < 100 && !screen.contains(text); i++) {
            Thread.sleep(100);
            screen = run("screen");
        }
        return screen;
    }

    /** Runs one command and returns the screen that follows. */
    public String run(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "screen":
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "click":
                click(line.substring(6).trim());
                break;
            case "pick":
                pick(w[1], Integer.parseInt(w[2]));
                break;
            case "tap":
                tap(find(w[1]), Integer.parseInt(w[2]));
                break;
            case "back":
                Dialog d = dialog();
                if (d != null) {
                    d.onBackPressed();
                } else {
                    current().onBackPressed();
                }
                break;
            case "wait":
                if (w.length > 1) {
                    // The clock moves on only when told: "wait N" lets N seconds pass.
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(w[1])));
                }
                for (int i = 0; i < 10; i++) {
                    settle();
                }
                break;
            case "allow":
                allow();
                break;
            case "hold":
                find(w[1]).performLongClick();
                break;
            case "push":
                posted();
                push(w.length > 1 ? line.substring(5).trim() : "");
                break;
            case "tray":
                if (w.length == 1) {
                    return tray();
                }
                tray(Integer.parseInt(w[1]), w.length > 2 ? w[2] : null);
                break;
            case "scan":
                // What the camera is pointed at: a QR picture (a file) or the code's text.
                if (!me.dm7.barcodescanner.zxing.ZXingScannerView.scan(line.substring(5).trim())) {
                    return "no camera open";
                }
                break;
            case "start":
                // An activity that nothing in the app opens, by class name, with string extras KEY=VALUE.
                Intent intent = new Intent().setClassName(current(), w[1]);
                for (String extra : w.length > 2 ? w[2].split("\\s+") : new String[0]) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
                current().startActivity(intent);
                break;
            case "shot":
                shot(w[1]);
                return "saved " + w[1];
            default:
                return "unknown command: " + w[0];
        }
        settle();
        return screen();
    }

    /** Runs the commands and gives the thread that opened a connection to a path starting with path, or null. */
    public Thread fetchingThread(String path, String... lines) throws Exception {
        // A connection asks the response cache first, on the thread that opens it.
        Thread[] fetcher = new Thread[1];
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                if (uri.getPath().startsWith(path)) {
                    fetcher[0] = Thread.currentThread();
                }
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        try {
            for (String line : lines) {
                run(line);
            }
        } finally {
            ResponseCache.setDefault(null);
        }
        return fetcher[0];
    }

    /** The receivers registered now for a finished download. */
    public static List<BroadcastReceiver> downloadReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the loopers and the backend calls run until the screen stops changing. */
    public void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 30000;
        for (int round = 0; (round < 60 || System.currentTimeMillis() < end) && quiet < 6; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (follow()) {
                quiet = 0;
                continue;
            }
            if (calling()) {
                // A backend call is under way: its reply comes back on the main looper.
                quiet = 0;
                end = Math.max(end, System.currentTimeMillis() + 1000);
            } else {
                end = 0;
            }
            quiet++;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Whether an OkHttp call is running (OkHttp names its thread after the URL while it runs one), or an AsyncTask's
     *  background work (the multipart uploads post through HttpClient there). */
    private static boolean calling() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http") || t.getName().startsWith("AsyncTask") && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Opens started activities and drops finished ones, passing results back. */
    private boolean follow() {
        boolean moved = false;
        Intent next;
        while ((next = nextStarted()) != null) {
            moved = true;
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    pop(false);
                }
            }
            start(next, lastRequestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                moved = true;
                ShadowActivity sa = shadowOf(a);
                int requestCode = requestCodes.get(i);
                ActivityController<? extends Activity> c = stack.remove(i);
                requestCodes.remove(i);
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already destroyed
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    Activity prev = current();
                    if (requestCode >= 0 && a.getIntent().getComponent() != null
                            && !a.getIntent().getComponent().getClassName().equals(a.getClass().getName())) {
                        // The activity re-aimed its own intent to send it back as the result: it goes by request code.
                        shadowOf(prev).callOnActivityResult(requestCode, sa.getResultCode(), sa.getResultIntent());
                    } else if (requestCode >= 0) {
                        Intent request = asked.containsKey(a.getIntent()) ? asked.remove(a.getIntent()) : a.getIntent();
                        shadowOf(prev).receiveResult(request, sa.getResultCode(), sa.getResultIntent());
                    }
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        return moved;
    }

    private int lastRequestCode = -1;

    private final java.util.Set<Intent> taken = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    private Intent nextStarted() {
        lastRequestCode = -1;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            ShadowActivity.IntentForResult r = shadowOf(c.get()).getNextStartedActivityForResult();
            if (r != null) {
                // Robolectric also lists the same start among the application's started activities.
                taken.add(r.intent);
                lastRequestCode = r.requestCode;
                Intent standIn = standIn(r.intent);
                if (standIn != null) {
                    return standIn;
                }
                if (isActivity(r.intent)) {
                    return r.intent;
                }
                picked(current(), r);
            }
        }
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (taken.remove(i)) {
                continue;
            }
            // Sent by a PendingIntent (a tapped notification): an action of the app's own, resolved as the phone does.
            Intent own = RuntimeEnvironment.getApplication().getPackageName().equals(i.getPackage()) ? standIn(i) : null;
            if (own != null) {
                return own;
            }
            if (isActivity(i)) {
                return i;
            }
            out.println("intent: " + i);
        }
        return null;
    }

    /** The last intent that went to another app (a browser or Custom Tab, the dialer ...). */
    public Intent outside;

    /** Requests whose answer goes back under the intent the screen sent (a stand-in answers a copy). */
    private final java.util.Map<Intent, Intent> asked = new java.util.IdentityHashMap<>();

    /**
     * An intent to another app that a stand-in of stubs/ answers (the RD-service app of a fingerprint
     * scanner): a copy aimed at the stand-in registered in the manifest for its action.
     */
    private Intent standIn(Intent i) {
        if (i.getComponent() != null || i.getPackage() == null) {
            return null;
        }
        android.content.pm.ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(i).setPackage(null), 0);
        if (r == null || r.activityInfo == null) {
            return null;
        }
        Intent copy = new Intent(i).setClassName(r.activityInfo.packageName, r.activityInfo.name);
        asked.put(copy, i);
        return copy;
    }

    /**
     * A gallery, file or document pick (also inside a chooser) answered as the phone's picker app
     * would: one small picture.
     */
    private void picked(Activity a, ShadowActivity.IntentForResult r) {
        Intent ask = Intent.ACTION_CHOOSER.equals(r.intent.getAction()) ? r.intent.getParcelableExtra(Intent.EXTRA_INTENT) : r.intent;
        if (ask == null || !List.of(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT).contains(String.valueOf(ask.getAction()))) {
            return;
        }
        java.io.File f = new java.io.File(a.getCacheDir(), "picked" + r.requestCode + ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // A document comes with a read grant the app may keep.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
    }

    private boolean isActivity(Intent i) {
        if (i.getComponent() == null) {
            outside = i;
            out.println("intent to another app: " + i + (i.getDataString() != null ? " " + i.getDataString() : ""));
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
            out.println("no such activity: " + intent.getComponent().getClassName());
        }
    }

    private void pop(boolean resumePrevious) {
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        requestCodes.remove(requestCodes.size() - 1);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !ownerGone(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A dialog whose activity has finished is gone from the screen, as on a phone. */
    private boolean ownerGone(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        // A dialog of an activity under the current one is not on the screen either.
        return c instanceof Activity && (c != current() || ((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            roots.add(d.getWindow().getDecorView());
        }
        roots.addAll(popups());
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * The popups on the screen, newest first: the latest one shown, then those that the current
     * activity still shows under it (a list popup over a form leaves the form up when it closes).
     */
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing() && p.getContentView() != null) {
            popups.add(p.getContentView());
        }
        if (current() == null) {
            return popups;
        }
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(current().getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            android.content.Context c = w.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (w.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView") && c == current()
                    && (popups.isEmpty() || popups.get(0).getRootView() != w)) {
                popups.add(w);
            }
        }
        return popups;
    }

    /** Finds a visible view by id name, or by its text; ID#N is the N-th (from 1) view of that id or text. */
    public View find(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) {
                return v;
            }
        }
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#([0-9]+)").matcher(key);
        if (nth.matches()) {
            List<View> hits = new ArrayList<>();
            for (View root : roots()) {
                findAll(root, nth.group(1), hits);
            }
            int n = Integer.parseInt(nth.group(2));
            if (n >= 1 && n <= hits.size()) {
                return hits.get(n - 1);
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private void findAll(View v, String key, List<View> hits) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (key.equals(idName(v))
                || (v instanceof TextView && key.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim()))) {
            hits.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), key, hits);
            }
        }
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v))
                || (v instanceof TextView && key.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void click(String key) {
        PopupMenu pm = ShadowPopupMenu.getLatestPopupMenu();
        if (pm != null && shadowOf(pm).isShowing() && clickMenu(pm.getMenu(), key, pm)) {
            return;
        }
        View v;
        try {
            v = find(key);
        } catch (IllegalArgumentException e) {
            if (current() != null && clickOptionsMenu(key)) {
                return;
            }
            throw e;
        }
        if (disabled(v, key)) {
            return;
        }
        if (!v.performClick() && !v.isClickable()) {
            View p = v;
            while (p.getParent() instanceof View && !p.isClickable()) {
                p = (View) p.getParent();
            }
            if (!disabled(p, key)) {
                p.performClick();
            }
        }
    }

    /** A disabled view takes a finger's press and does nothing: the phone says so, and the click is not made. */
    private boolean disabled(View v, String key) {
        if (v.isEnabled()) {
            return false;
        }
        out.println("disabled: " + key + " (nothing happens)");
        return true;
    }

    private boolean clickMenu(Menu menu, String key, PopupMenu pm) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (key.equals(idName(item.getItemId())) || key.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(item);
                pm.dismiss();
                return true;
            }
        }
        return false;
    }

    private boolean clickOptionsMenu(String key) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        return id != 0 && shadowOf(current()).clickMenuItem(id);
    }

    private void pick(String key, int n) {
        View v = find(key);
        if (disabled(v, key)) {
            return;
        }
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(n);
        } else if (v instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) v;
            View child = a.getChildAt(n - a.getFirstVisiblePosition());
            a.performItemClick(child, n, a.getItemIdAtPosition(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            r.layout(0, 0, 1080, r.getMeasuredHeight());
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new IllegalArgumentException("no item " + n);
            }
            if (!disabled(h.itemView, key + " " + n)) {
                h.itemView.performClick();
            }
        } else {
            throw new IllegalArgumentException(key + " is not a list");
        }
    }

    /** Clicks the N-th (from 0) clickable descendant of a view: children without an id, such as seat tiles. */
    private void tap(View root, int n) {
        List<View> hits = new ArrayList<>();
        clickables(root, hits);
        hits.remove(root);
        if (n >= hits.size()) {
            throw new IllegalArgumentException("no clickable child " + n);
        }
        if (!disabled(hits.get(n), idName(root) + " " + n)) {
            hits.get(n).performClick();
        }
    }

    private void clickables(View v, List<View> hits) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.isClickable()) {
            hits.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickables(((ViewGroup) v).getChildAt(i), hits);
            }
        }
    }

    private void allow() {
        Activity a = current();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        int[] granted = new int[r.requestedPermissions.length];
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
    }

    /**
     * A push message from the messaging server, its data as KEY=VALUE words (title, body and click_action
     * are also the notification's): delivered as Firebase delivers it to the app (PushDelivery).
     */
    private void push(String words) {
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        for (String kv : words.isEmpty() ? new String[0] : words.split("\\s+(?=[^\\s=]+=)")) {
            data.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        com.google.firebase.messaging.PushDelivery.deliver(RuntimeEnvironment.getApplication(), data.get("title"),
                data.get("body"), data.get("click_action"), data);
    }

    /** The keys of the notifications in the order the phone first saw them (the clock stands still between posts). */
    private final List<String> trayOrder = new ArrayList<>();

    /** The status bar's notifications, newest first. */
    private List<android.service.notification.StatusBarNotification> posted() {
        android.app.NotificationManager nm = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.service.notification.StatusBarNotification> all = new ArrayList<>(List.of(shadowOf(nm).getActiveNotifications()));
        for (android.service.notification.StatusBarNotification n : all) {
            if (!trayOrder.contains(n.getKey())) {
                trayOrder.add(n.getKey());
            }
        }
        all.sort((a, b) -> Long.compare(b.getPostTime(), a.getPostTime()) != 0 ? Long.compare(b.getPostTime(), a.getPostTime())
                : trayOrder.indexOf(b.getKey()) - trayOrder.indexOf(a.getKey()));
        return all;
    }

    /** The tray as the pulled-down status bar shows it: each notification's title, text, tiles and actions. */
    private String tray() {
        StringBuilder sb = new StringBuilder("-- tray\n");
        List<android.service.notification.StatusBarNotification> all = posted();
        for (int i = 0; i < all.size(); i++) {
            android.app.Notification n = all.get(i).getNotification();
            CharSequence title = n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
            CharSequence text = n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            sb.append("  ").append(i).append(" \"").append(title == null ? "" : title).append("\" \"").append(text == null ? "" : text).append("\"\n");
            if (n.contentView != null) {
                dump(n.contentView.apply(RuntimeEnvironment.getApplication(), new android.widget.FrameLayout(RuntimeEnvironment.getApplication())), sb, "    ");
            }
            for (android.app.Notification.Action a : n.actions == null ? new android.app.Notification.Action[0] : n.actions) {
                sb.append("    action \"").append(a.title).append("\"\n");
            }
        }
        return sb.toString();
    }

    /** Taps notification N of the tray (newest first), or its tile or action (by id name or label). */
    private void tray(int n, String tile) throws Exception {
        android.app.Notification posted = posted().get(n).getNotification();
        if (tile == null) {
            posted.contentIntent.send();
            return;
        }
        for (android.app.Notification.Action a : posted.actions == null ? new android.app.Notification.Action[0] : posted.actions) {
            if (tile.equalsIgnoreCase(String.valueOf(a.title))) {
                a.actionIntent.send();
                return;
            }
        }
        // The tiles of a custom view: its views' clicks send their PendingIntents, as the status bar's do.
        View v = find(posted.contentView.apply(RuntimeEnvironment.getApplication(), new android.widget.FrameLayout(RuntimeEnvironment.getApplication())), tile);
        if (v == null) {
            throw new IllegalArgumentException("no tile " + tile);
        }
        v.performClick();
    }

    private void shot(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            d.getWindow().getDecorView().draw(new Canvas(b));
        }
        for (View p : popups()) {
            p.getRootView().draw(new Canvas(b));
        }
        try (FileOutputStream f = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    /** The current activity, then every visible view, then any open dialog or popup. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getName()).append('\n');
        if (a != null) {
            dump(a.getWindow().getDecorView(), sb, "  ");
        }
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            sb.append("-- dialog ").append(d.getClass().getSimpleName()).append('\n');
            dump(d.getWindow().getDecorView(), sb, "  ");
        }
        for (View p : popups()) {
            sb.append("-- popup\n");
            dump(p, sb, "  ");
        }
        PopupMenu pm = ShadowPopupMenu.getLatestPopupMenu();
        if (pm != null && shadowOf(pm).isShowing()) {
            sb.append("-- menu\n");
            for (int i = 0; i < pm.getMenu().size(); i++) {
                MenuItem item = pm.getMenu().getItem(i);
                sb.append("  ").append(idName(item.getItemId())).append(" \"").append(item.getTitle()).append("\"\n");
            }
        }
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            sb.append("-- toast \"").append(toast).append("\"\n");
        }
        return sb.toString();
    }

    private void dump(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String state = state(v) + (v.isEnabled() ? "" : " [disabled]");
        if (id != null || !state.isEmpty()) {
            sb.append(indent).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName())
                    .append(state).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), sb, indent);
            }
        }
    }

    private String state(View v) {
        if (v instanceof CompoundButton) {
            return " \"" + ((CompoundButton) v).getText() + "\" " + (((CompoundButton) v).isChecked() ? "[x]" : "[ ]");
        }
        if (v instanceof EditText) {
            CharSequence hint = ((EditText) v).getHint();
            return " [" + ((EditText) v).getText() + "]" + (hint != null ? " hint \"" + hint + "\"" : "");
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t == null || t.length() == 0 ? "" : " \"" + t + "\"";
        }
        if (v instanceof Spinner) {
            Object s = ((Spinner) v).getSelectedItem();
            return " <" + s + "> of " + (((Spinner) v).getAdapter() == null ? 0 : ((Spinner) v).getAdapter().getCount());
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            return " (" + ((AdapterView<?>) v).getAdapter().getCount() + " items)";
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            return " (" + ((RecyclerView) v).getAdapter().getItemCount() + " items)";
        }
        return "";
    }

    private String idName(View v) {
        return v.getId() == View.NO_ID ? null : idName(v.getId());
    }

    private String idName(int id) {
        try {
            return v(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String v(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }
}
