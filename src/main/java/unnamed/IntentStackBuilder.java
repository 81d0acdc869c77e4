/*
 * Builds an ordered list of intents, made of an activity's parent chain followed by later targets,
 * and launches them as a new task. addParentStack(Activity) finds the parent intent, lets
 * addParentStack(ComponentName) insert that parent's ancestors, and then appends the parent.
 * addNextIntent appends further intents. startActivities launches the list root-first, with the
 * first intent starting a fresh task.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class IntentStackBuilder implements Iterable {
    private static StackBuilderImpl sImpl;
    private final Context context;
    private final ArrayList intents = new ArrayList();

    public static IntentStackBuilder create(Context context) {
        return new IntentStackBuilder(context);
    }

    private IntentStackBuilder(Context context) {
        this.context = context;
    }

    public IntentStackBuilder addNextIntent(Intent intent) {
        this.intents.add(intent);
        return this;
    }

    /**
     * The parent intent comes from ParentIntentProvider first, then from ParentActivityHelper; if
     * neither gives one, nothing is added.
     */
    public IntentStackBuilder addParentStack(Activity sourceActivity) {
        Intent navIntent=null;
        if (sourceActivity instanceof ParentIntentProvider) {
            navIntent = ((ParentIntentProvider) sourceActivity).getParentIntent();
        }
        if (navIntent == null) {
            navIntent = ParentActivityHelper.getParentActivityIntent(sourceActivity);
        }
        if (navIntent != null) {
            ComponentName target=navIntent.getComponent();
            // An intent without an explicit component is resolved through the PackageManager so
            // that its ancestors can be looked up.
            if (target == null) {
                target = navIntent.resolveActivity(context.getPackageManager());
            }
            addParentStack(target);
            addNextIntent(navIntent);
        }
        return this;
    }

    public IntentStackBuilder addParentStack(ComponentName sourceActivityName) {
        // Each ancestor is inserted at this fixed position, which pushes closer ancestors after it
        // so the root comes first. Example: parent P with grandparent G gives [G], and the caller
        // then appends P to get [G, P].
        int insertAt=intents.size();
        try {
            Intent parent=ParentActivityHelper.getParentActivityIntent(context, sourceActivityName);
            while (parent != null) {
                intents.add(insertAt, parent);
                parent=ParentActivityHelper.getParentActivityIntent(context, parent.getComponent());
            }
            return this;
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // An unknown component in the chain is rethrown as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public Iterator iterator() {
        return this.intents.iterator();
    }

    public void startActivities() {
        startActivities(null);
    }

    public void startActivities(Bundle options) {
        if (this.intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intents = (Intent[]) this.intents.toArray(new Intent[this.intents.size()]);
        // The first intent is copied before flags are added, so the stored intent is left
        // unchanged; the flags clear any existing task and place the new task over home.
        intents[0]=new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // If startActivitiesCompat returns false, only the topmost intent is launched, in a new
        // task.
        if (!CompatUtils.startActivitiesCompat(this.context, intents, options)) {
            Intent topIntent=new Intent(intents[intents.length - 1]);
            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(topIntent);
        }
    }

    static {
        // The implementation is chosen once, at class load, by platform version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sImpl = new StackBuilderImplHoneycomb();
        } else {
            sImpl = new StackBuilderImplBase();
        }
    }

}
