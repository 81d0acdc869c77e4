/*
 * Runs the action of the tapped settings row, but only while the connector reports an open
 * connection; otherwise it shows the connection error on the attached fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.sdk.ConnectorIntent;

import java.util.List;

class FeatureItemClickListener implements AdapterView.OnItemClickListener {
    FeatureItemClickListener(FeaturesFragment featuresFragment, List featureItems) {
        this.fragment = featuresFragment;
        this.items = featureItems;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        // The position indexes the same list FeatureListAdapter draws, so each row runs its own
        // SettingsItem action.
        if (ConnectorIntent.isOpened()){
            ((SettingsItem) items.get(position)).action.run();
        } else {
            if (fragment.isAdded())
                fragment.showError(fragment.getResources().getString(ResourceIds.error_connection));
        }
    }
    final FeaturesFragment fragment;
    final List items;
}
