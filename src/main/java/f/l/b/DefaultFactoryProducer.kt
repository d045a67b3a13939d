package f.l.b

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer(@JvmField val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // Fails with IllegalStateException while the fragment is detached. The factory is a
        // SavedStateViewModelFactory, built once and cached; later calls return that same factory.
        return fragment.defaultViewModelProviderFactory
    }
}
