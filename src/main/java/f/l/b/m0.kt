package f.l.b

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

class m0(@JvmField val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // Fails with IllegalStateException while fragment.u is null.
        check(fragment.u != null) { "Can't access ViewModels from detached fragment" }
        // Built once and cached in fragment.U; later calls return that same factory.
        if (fragment.U == null) {
            fragment.U = SavedStateViewModelFactory(fragment.g0().application, fragment, fragment.e)
        }
        return fragment.U!!
    }
}
