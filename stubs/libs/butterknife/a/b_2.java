// Stand-in for ButterKnife's Finder under its shrunk name b_2, one hierarchy with
// butterknife.internal.Finder, which holds both name families.
package butterknife.a;

import butterknife.internal.Finder;

public class b_2 extends Finder {
}
