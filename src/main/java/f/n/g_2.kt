package f.n

import kotlinx.coroutines.CoroutineScope

/**
 * Base type returned by lifecycleScope.
 */
abstract class g_2 : CoroutineScope
