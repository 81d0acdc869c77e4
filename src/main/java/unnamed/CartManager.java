/*
 * Keeps the in-memory product catalogue and categories, and stores payment and display preferences
 * in the "JUSP" shared preferences through TimeUtil.context. setItems splits the products into a
 * favourites grid padded to 25 slots and a plain list, which the grid and list getters return. The
 * payment getters combine stored switches with AppConfig flags, and getPaymentTypes turns them
 * into the ordered labels offered to the user. Most preference methods read TimeUtil.context
 * without a check, so it must be set first. getCurrentMode and the Boolean preference getters
 * instead return null when it is missing.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CartManager {

    public static CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }

    static CartManager instance;

    private List<Product> items = new ArrayList<Product>();
    private List<Product> gridItems = new ArrayList<Product>();
    private List<Product> listItems = new ArrayList<Product>();
    private CardData layout = new CardData();

    private List extraViews = new ArrayList();
    private List<Category> categories = new ArrayList<Category>();

    /**
     * Returns null when no context is set; otherwise it returns the stored choice, which defaults
     * to true.
     */
    public Boolean getGpsRequest() {
        if (TimeUtil.context == null) {
            return null;
        } else {
            return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("GPS_REQUEST", true);
        }
    }

    /**
     * The setters commit synchronously and, unlike the guarded getters, assume TimeUtil.context is
     * set.
     */
    public void setGpsRequest(boolean gpsRequest) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("GPS_REQUEST", gpsRequest).commit();
    }

    /**
     * Returns null without a context and false when nothing is stored. Unlike cheque, voucher and
     * other, cash is not gated by multiFlag.
     */
    public Boolean getPaymentCash() {
        if (TimeUtil.context == null) {
            return null;
        } else {
            return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("PAYMENT_CASH", false);
        }
    }

    /**
     * Both the AppConfig multiFlag and the stored switch must be true. The key is spelled
     * PAYMENT_VOICHER here and in setPaymentVoucher, so the two must change together.
     */
    public Boolean getPaymentVoucher() {
        if (TimeUtil.context == null) {
            return null;
        } else {
            return AppConfig.getInstance().multiFlag && TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("PAYMENT_VOICHER", false);
        }
    }

    public Boolean getPaymentCheque() {
        if (TimeUtil.context == null) {
            return null;
        } else {
            return AppConfig.getInstance().multiFlag && TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("PAYMENT_CHEQUE", false);
        }
    }

    public Boolean getPaymentOther() {
        if (TimeUtil.context== null) {
            return null;
        } else {
            return AppConfig.getInstance().multiFlag && TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("PAYMENT_OTHER", false);
        }
    }

    /**
     * Reads AppConfig.allowedFlag only; nothing here comes from preferences.
     */
    public Boolean getPaymentAllowed() {
        return AppConfig.getInstance().allowedFlag;
    }

    /**
     * Defaults to "BASIC_MODE" when nothing is stored, and returns null without a context.
     */
    public String getCurrentMode() {
        if (TimeUtil.context == null) {
            return null;
        } else {
            return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("CURRENT_MODE", "BASIC_MODE");
        }
    }

    public void setCurrentMode(String currentMode) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("CURRENT_MODE", currentMode).commit();
    }

    public boolean isMultiAcquirer() {
        return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("MULTIACQUIRER", false);
    }

    public void setMultiAcquirer(boolean multiAcquirer) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("MULTIACQUIRER", multiAcquirer).commit();
    }

    /**
     * Splits the stored comma-joined string, so "a,b" gives [a, b]. With nothing stored, the list
     * holds one empty string rather than being empty. The list is a fresh ArrayList, so callers
     * may change it.
     */
    public List<String> getContracts() {
        String contracts = TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("CONTRACTS", "");
        List<String> result = new ArrayList<String>(Arrays.asList(contracts.split(",")));
        return result;
    }

    /**
     * Joins the entries with commas and no trailing separator, so [a, b] stores "a,b" and an empty
     * list stores an empty string. An entry that contains a comma comes back split apart in
     * getContracts.
     */
    public void setContracts(List<String> contracts) {
        String tmpStr = "";
        for (int i=0; i<contracts.size(); i++) {
            if (i>0) {
                tmpStr += ",";
            }
            tmpStr += contracts.get(i);
        }
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("CONTRACTS", tmpStr).commit();
    }

    public void setPaymentCash(boolean paymentCash) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("PAYMENT_CASH", paymentCash).commit();
    }

    public void setPaymentCheque(boolean paymentCheque) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("PAYMENT_CHEQUE", paymentCheque).commit();
    }

    public void setPaymentVoucher(boolean paymentVoucher) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("PAYMENT_VOICHER", paymentVoucher).commit();
    }

    public void setPaymentOther(boolean paymentOther) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("PAYMENT_OTHER", paymentOther).commit();
    }

    /**
     * Written under PREF_PAYMENT_DIGIT, the key that isManualEnabled reads.
     */
    public void setPrefPaymentDigit(boolean prefPaymentDigit) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("PREF_PAYMENT_DIGIT", prefPaymentDigit).commit();
    }

    /**
     * Stores the list reference itself, not a copy, and immediately rebuilds the grid and list
     * partitions.
     */
    public void setItems(List<Product> items) {
        this.items = items;
        partitionItems();
    }

    /**
     * Substitutes an empty list for null, so the result is never null.
     */
    public List<Product> getItems() {
        if (items == null) {
            items = new ArrayList<Product>();
        }
        return items;
    }

    /**
     * Clears and refills both partitions from items: favourites go to the grid and everything else
     * to the list, keeping their order.
     */
    public void partitionItems() {
        if (gridItems == null) {
            gridItems = new ArrayList<Product>();
        } else {
            gridItems.clear();
        }
        if (listItems == null) {
            listItems = new ArrayList<Product>();
        } else {
            listItems.clear();
        }
        for (Product p : items) {
            if (p.isFavorite()) {
                gridItems.add(p);
            } else {
                listItems.add(p);
            }
        }
        // pad the grid to 25 slots
        if (gridItems.size() < 25) {
            // Null entries fill the empty slots: 3 favourites give 3 products followed by 22
            // nulls, so readers of getGridItems must expect null. With 25 or more favourites
            // nothing is added and nothing is dropped.
            for (int n=gridItems.size(); n<25; n++) {
                gridItems.add(null);
            }
        }
    }

    public List<Product> getGridItems() {
        return gridItems;
    }

    public List<Product> getListItems() {
        return listItems;
    }

    public CardData getLayout() {
        return layout;
    }

    public void setExtraViews(List extraViews) {
        this.extraViews = extraViews;
    }

    public List getExtraViews() {
        return extraViews;
    }

    /**
     * Removes all four slots first so that a shorter list leaves no stale entries, then stores the
     * enum names of at most the first four views; any further views are ignored.
     */
    public void saveMainViews(List<PagerType> views) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().remove("PREF_MAINVIEWS_0").commit();
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().remove("PREF_MAINVIEWS_1").commit();
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().remove("PREF_MAINVIEWS_2").commit();
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().remove("PREF_MAINVIEWS_3").commit();
        if (views.size()>0) TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("PREF_MAINVIEWS_0", views.get(0).name()).commit();
        if (views.size()>1) TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("PREF_MAINVIEWS_1", views.get(1).name()).commit();
        if (views.size()>2) TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("PREF_MAINVIEWS_2", views.get(2).name()).commit();
        if (views.size()>3) TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("PREF_MAINVIEWS_3", views.get(3).name()).commit();
    }

    /**
     * Reads slots 0 to 3 in order and skips empty ones, so the result keeps the saved order. A
     * stored name that matches no PagerType constant makes valueOf throw IllegalArgumentException.
     */
    public List<PagerType> loadMainViews(Context context) {
        List<PagerType> views = new ArrayList<PagerType>();
        if (context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_0", null) != null) {
            views.add(PagerType.valueOf(context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_0", null)));
        }
        if (context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_1", null) != null) {
            views.add(PagerType.valueOf(context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_1", null)));
        }
        if (context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_2", null) != null) {
            views.add(PagerType.valueOf(context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_2", null)));
        }
        if (context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_3", null) != null) {
            views.add(PagerType.valueOf(context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PREF_MAINVIEWS_3", null)));
        }
        // An empty result falls back to a single PAGER_BASIC view.
        if (views.size() == 0) {
            views.add(PagerType.PAGER_BASIC);
        }
        return views;
    }

    public void setAdvancedMode(boolean advancedMode) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("ADVANCED_MODE", advancedMode).commit();
    }

    /**
     * Reads through the supplied context, so it does not depend on TimeUtil.context.
     */
    public boolean isAdvancedMode(Context context) {
        return context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("ADVANCED_MODE", false);
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * The labels of the payment types the settings enable: card first, then manual entry, cash,
     * cheque, voucher and other, the order the pay listeners match the labels in. The tablet's
     * screens name Voucher by paymenttype_voicher, the phone's by paymenttype_voucher.
     */
    public ArrayList<String> getPaymentTypes(Context context, int voucherLabel) {
        // Needs TimeUtil.context set, because the Boolean getters it unboxes return null without
        // one. The card label always comes first. For example, with cash and voucher on, multiFlag
        // true and the rest off, the list is card, cash, then the voucher label.
        ArrayList<String> types = new ArrayList<String>();
        types.add(context.getString(StringResourceIds.paymenttype_card));
        if (isManualEnabled()) {
            types.add(context.getString(StringResourceIds.paymenttype_manual));
        }
        if (getPaymentCash()) {
            types.add(context.getString(StringResourceIds.paymenttype_cash));
        }
        if (getPaymentCheque()) {
            types.add(context.getString(StringResourceIds.paymenttype_cheque));
        }
        if (getPaymentVoucher()) {
            types.add(context.getString(voucherLabel));
        }
        if (getPaymentOther()) {
            types.add(context.getString(StringResourceIds.paymenttype_other));
        }
        return types;
    }

    /**
     * Manual entry is offered only when PREF_PAYMENT_DIGIT is true; it defaults to false.
     */
    public boolean isManualEnabled() {
        return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("PREF_PAYMENT_DIGIT", false);
    }

    /**
     * Stays false until setContractsAvailable(true) has been stored.
     */
    public boolean hasContracts() {
        return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getBoolean("CONTRACTS_AVAILABLE", false);
    }

    public void setContractsAvailable(boolean available) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("CONTRACTS_AVAILABLE", available).commit();
    }

    public void setCashAllowed(boolean allowed) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("CASH_ALLOWED", allowed).commit();
    }

    public void setCardAllowed(boolean allowed) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("CARD_ALLOWED", allowed).commit();
    }

    public void setSignatureRequired(boolean required) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("SIGNATURE_REQUIRED", required).commit();
    }

    public void setReceiptAllowed(boolean allowed) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("RECEIPT_ALLOWED", allowed).commit();
    }

    public void setPrintAllowed(boolean allowed) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putBoolean("PRINT_ALLOWED", allowed).commit();
    }
}
