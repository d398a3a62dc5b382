/*
 * Provides one shared entry point through which callers reach a fixed set of helper objects, one
 * per helper class. The single UtilsSDK object is held in a static field, and each getter asks its
 * helper class for an instance through that class's static getInstance() the first time it is
 * called. The getter then keeps the result in a private field and hands back that same reference
 * afterwards. No helper is fetched until its getter runs, and nothing is ever cleared. The lazy
 * check-then-assign steps are not synchronized, so callers on several threads may each reach a
 * helper's getInstance() before the field is filled.
 */
package com.lanbevex.utilsdk.utilaarlibrary.util;

import com.lanbevex.utilsdk.utilaarlibrary.util.device.DeviceUtils;
import com.lanbevex.utilsdk.utilaarlibrary.util.device.ShellUtils;
import com.lanbevex.utilsdk.utilaarlibrary.util.regex.RegexUtils;
import com.lanbevex.utilsdk.utilaarlibrary.util.toast.ToastUtils;

/**
 * Acts as a registry of 37 cached helper references, one field and one matching getter per helper;
 * adding a helper means adding both a field and a getter that follow the same null-check pattern.
 */
public class UtilsSDK {

    /**
     * Created eagerly when the class is initialized, so the object exists before any caller runs
     * getInstance().
     */
    private static UtilsSDK instance = new UtilsSDK();

    /**
     * Each of these fields starts as null and is filled only by its own getter; no other code in
     * this class writes to them.
     */
    private ActivityUtils activityUtilsInstance;
    private BarUtils barUtilsInstance;
    private CacheUtils cacheUtilsInstance;
    private CleanUtils cleanUtilsInstance;
    private CloseUtils closeUtilsInstance;
    private ConvertUtils convertUtilsInstance;
    private CrashUtils crashUtilsInstance;
    /**
     * DeviceUtils, ShellUtils, ToastUtils and RegexUtils come from subpackages through the
     * imports; the other helper types are resolved from this class's own package.
     */
    private DeviceUtils deviceUtilsInstance;
    private EmptyUtils emptyUtilsInstance;
    private EncodeUtils encodeUtilsInstance;
    private EncryptUtils encryptUtilsInstance;
    private FileIOUtils fileIOUtilsInstance;
    private FileUtils fileUtilsInstance;
    private FragmentUtils fragmentUtilsInstance;
    private ImageUtils imageUtilsInstance;
    private IntentUtils intentUtilsInstance;
    private KeyboardUtils keyboardUtilsInstance;
    private LanguageUtils languageUtilsInstance;
    private LocationUtils locationUtilsInstance;
    private LogUtils logUtilsInstance;
    private NetworkUtils networkUtilsInstance;
    private PermissionUtils permissionUtilsInstance;
    private PhoneUtils phoneUtilsInstance;
    private ProcessUtils processUtilsInstance;
    private ScreenUtils screenUtilsInstance;
    private SDCardUtils sdCardUtilsInstance;
    private ServiceUtils serviceUtilsInstance;
    private SharedUtils sharedUtilsInstance;
    private ShellUtils shellUtilsInstance;
    private SizeUtils sizeUtilsInstance;
    private SnackBarUtils snackBarUtilsInstance;
    private SpanUtils spanUtilsInstance;
    private StringUtils stringUtilsInstance;
    private TimeUtils timeUtilsInstance;
    private ToastUtils toastUtilsInstance;
    private RegexUtils regexUtilsInstance;
    private ZipUtils zipUtilsInstance;

    /**
     * Private and empty, so outside code cannot create a second registry, and building the object
     * fetches no helpers.
     */
    private UtilsSDK() {
    }

    /**
     * Returns the shared registry; because the field is set at class initialization, callers
     * always receive that eagerly created object unless the field becomes null.
     */
    public static UtilsSDK getInstance() {
        // Builds a new registry only when the static field holds null; the new object starts with
        // every helper field empty.
        if (instance == null) {
            instance = new UtilsSDK();
        }
        return instance;
    }

    /**
     * On the first call the field is null, so ActivityUtils.getInstance() is invoked and its
     * result stored; a second call finds the field set and returns the stored reference without
     * calling getInstance() again.
     */
    public ActivityUtils getActivityUtilsInstance() {
        // If getInstance() ever returned null, the field would stay null and the next call would
        // ask ActivityUtils again, so caching only takes hold once a non-null value comes back.
        if (activityUtilsInstance == null) {
            activityUtilsInstance = ActivityUtils.getInstance();
        }
        return activityUtilsInstance;
    }

    public BarUtils getBarUtilsInstance() {
        if (barUtilsInstance == null) {
            barUtilsInstance = BarUtils.getInstance();
        }
        return barUtilsInstance;
    }

    public CacheUtils getCacheUtilsInstance() {
        if (cacheUtilsInstance == null) {
            cacheUtilsInstance = CacheUtils.getInstance();
        }
        return cacheUtilsInstance;
    }

    public CleanUtils getCleanUtilsInstance() {
        if (cleanUtilsInstance == null) {
            cleanUtilsInstance = CleanUtils.getInstance();
        }
        return cleanUtilsInstance;
    }

    public CloseUtils getCloseUtilsInstance() {
        if (closeUtilsInstance == null) {
            closeUtilsInstance = CloseUtils.getInstance();
        }
        return closeUtilsInstance;
    }

    public ConvertUtils getConvertUtilsInstance() {
        if (convertUtilsInstance == null) {
            convertUtilsInstance = ConvertUtils.getInstance();
        }
        return convertUtilsInstance;
    }

    public CrashUtils getCrashUtilsInstance() {
        if (crashUtilsInstance == null) {
            crashUtilsInstance = CrashUtils.getInstance();
        }
        return crashUtilsInstance;
    }

    /**
     * DeviceUtils is the type from the device subpackage; the getter follows the same
     * fetch-once-then-reuse pattern as the others.
     */
    public DeviceUtils getDeviceUtilsInstance() {
        if (deviceUtilsInstance == null) {
            deviceUtilsInstance = DeviceUtils.getInstance();
        }
        return deviceUtilsInstance;
    }

    public EmptyUtils getEmptyUtilsInstance() {
        if (emptyUtilsInstance == null) {
            emptyUtilsInstance = EmptyUtils.getInstance();
        }
        return emptyUtilsInstance;
    }

    public EncodeUtils getEncodeUtilsInstance() {
        if (encodeUtilsInstance == null) {
            encodeUtilsInstance = EncodeUtils.getInstance();
        }
        return encodeUtilsInstance;
    }

    /**
     * Returns whatever EncryptUtils.getInstance() produced on the first call that found the field
     * empty; the helper's own state is managed by that class, not here.
     */
    public EncryptUtils getEncryptUtilsInstance() {
        if (encryptUtilsInstance == null) {
            encryptUtilsInstance = EncryptUtils.getInstance();
        }
        return encryptUtilsInstance;
    }

    public FileIOUtils getFileIOUtilsInstance() {
        if (fileIOUtilsInstance == null) {
            fileIOUtilsInstance = FileIOUtils.getInstance();
        }
        return fileIOUtilsInstance;
    }

    public FileUtils getFileUtilsInstance() {
        if (fileUtilsInstance == null) {
            fileUtilsInstance = FileUtils.getInstance();
        }
        return fileUtilsInstance;
    }

    public FragmentUtils getFragmentUtilsInstance() {
        if (fragmentUtilsInstance == null) {
            fragmentUtilsInstance = FragmentUtils.getInstance();
        }
        return fragmentUtilsInstance;
    }

    public ImageUtils getImageUtilsInstance() {
        if (imageUtilsInstance == null) {
            imageUtilsInstance = ImageUtils.getInstance();
        }
        return imageUtilsInstance;
    }

    public IntentUtils getIntentUtilsInstance() {
        if (intentUtilsInstance == null) {
            intentUtilsInstance = IntentUtils.getInstance();
        }
        return intentUtilsInstance;
    }

    public KeyboardUtils getKeyboardUtilsInstance() {
        if (keyboardUtilsInstance == null) {
            keyboardUtilsInstance = KeyboardUtils.getInstance();
        }
        return keyboardUtilsInstance;
    }

    public LanguageUtils getLanguageUtilsInstance() {
        if (languageUtilsInstance == null) {
            languageUtilsInstance = LanguageUtils.getInstance();
        }
        return languageUtilsInstance;
    }

    public LocationUtils getLocationUtilsInstance() {
        if (locationUtilsInstance == null) {
            locationUtilsInstance = LocationUtils.getInstance();
        }
        return locationUtilsInstance;
    }

    /**
     * The logging helper is cached like the rest, so it is fetched the first time a caller asks
     * for it, not when the registry is built.
     */
    public LogUtils getLogUtilsInstance() {
        if (logUtilsInstance == null) {
            logUtilsInstance = LogUtils.getInstance();
        }
        return logUtilsInstance;
    }

    public NetworkUtils getNetworkUtilsInstance() {
        if (networkUtilsInstance == null) {
            networkUtilsInstance = NetworkUtils.getInstance();
        }
        return networkUtilsInstance;
    }

    public PermissionUtils getPermissionUtilsInstance() {
        if (permissionUtilsInstance == null) {
            permissionUtilsInstance = PermissionUtils.getInstance();
        }
        return permissionUtilsInstance;
    }

    public PhoneUtils getPhoneUtilsInstance() {
        if (phoneUtilsInstance == null) {
            phoneUtilsInstance = PhoneUtils.getInstance();
        }
        return phoneUtilsInstance;
    }

    public ProcessUtils getProcessUtilsInstance() {
        if (processUtilsInstance == null) {
            processUtilsInstance = ProcessUtils.getInstance();
        }
        return processUtilsInstance;
    }

    public ScreenUtils getScreenUtilsInstance() {
        if (screenUtilsInstance == null) {
            screenUtilsInstance = ScreenUtils.getInstance();
        }
        return screenUtilsInstance;
    }

    /**
     * The getter is spelled getSdCardUtilsInstance while the helper type is SDCardUtils; callers
     * must use this exact method name.
     */
    public SDCardUtils getSdCardUtilsInstance() {
        if (sdCardUtilsInstance == null) {
            sdCardUtilsInstance = SDCardUtils.getInstance();
        }
        return sdCardUtilsInstance;
    }

    public ServiceUtils getServiceUtilsInstance() {
        if (serviceUtilsInstance == null) {
            serviceUtilsInstance = ServiceUtils.getInstance();
        }
        return serviceUtilsInstance;
    }

    public SharedUtils getSharedUtilsInstance() {
        if (sharedUtilsInstance == null) {
            sharedUtilsInstance = SharedUtils.getInstance();
        }
        return sharedUtilsInstance;
    }

    /**
     * Hands out the ShellUtils instance from the device subpackage, fetched once and reused
     * through the sdCardUtils-style null check shared by every getter.
     */
    public ShellUtils getShellUtilsInstance() {
        if (shellUtilsInstance == null) {
            shellUtilsInstance = ShellUtils.getInstance();
        }
        return shellUtilsInstance;
    }

    public SizeUtils getSizeUtilsInstance() {
        if (sizeUtilsInstance == null) {
            sizeUtilsInstance = SizeUtils.getInstance();
        }
        return sizeUtilsInstance;
    }

    public SnackBarUtils getSnackBarUtilsInstance() {
        if (snackBarUtilsInstance == null) {
            snackBarUtilsInstance = SnackBarUtils.getInstance();
        }
        return snackBarUtilsInstance;
    }

    public SpanUtils getSpanUtilsInstance() {
        if (spanUtilsInstance == null) {
            spanUtilsInstance = SpanUtils.getInstance();
        }
        return spanUtilsInstance;
    }

    public StringUtils getStringUtilsInstance() {
        if (stringUtilsInstance == null) {
            stringUtilsInstance = StringUtils.getInstance();
        }
        return stringUtilsInstance;
    }

    public TimeUtils getTimeUtilsInstance() {
        if (timeUtilsInstance == null) {
            timeUtilsInstance = TimeUtils.getInstance();
        }
        return timeUtilsInstance;
    }

    /**
     * ToastUtils is imported from the toast subpackage; the reference is requested on first use
     * and then returned from the field.
     */
    public ToastUtils getToastUtilsInstance() {
        if (toastUtilsInstance == null) {
            toastUtilsInstance = ToastUtils.getInstance();
        }
        return toastUtilsInstance;
    }

    /**
     * RegexUtils comes from the regex subpackage; this getter sits after the toast getter rather
     * than in alphabetical order, which has no effect on behavior.
     */
    public RegexUtils getRegexUtilsInstance() {
        if (regexUtilsInstance == null) {
            regexUtilsInstance = RegexUtils.getInstance();
        }
        return regexUtilsInstance;
    }

    /**
     * Last getter in the registry; like the others it calls ZipUtils.getInstance() only while
     * zipUtilsInstance is null and returns the stored reference afterwards.
     */
    public ZipUtils getZipUtilsInstance() {
        if (zipUtilsInstance == null) {
            zipUtilsInstance = ZipUtils.getInstance();
        }
        return zipUtilsInstance;
    }
}
