package app.models

import app.core.types.MenuCategory
import app.core.types.ServiceType

/**
 * One menu entry: its title (renamed from the session's menu names), its rights code ("-1" needs
 * no right), the icons it shows (more than one are cycled), the group it is listed under and the
 * screen it opens.
 */
class MenuItem2(
    @JvmField var title: String,
    @JvmField val code: String,
    @JvmField val icons: Array<Int>,
    @JvmField val category: MenuCategory,
    @JvmField val serviceType: ServiceType,
    @JvmField val description: String = "",
    @JvmField val featured: Boolean = false,
    @JvmField val kycRequired: Boolean = false,
    @JvmField val animated: Boolean = icons.size > 1
) {
    /** The title under the names AllMenuAction (label) and ParentActionHandler (name) read; MenuHelper keeps them equal to title. */
    @JvmField var label: String = title
    @JvmField var name: String = title
    /** The screen it opens, under the name ParentActionHandler reads. */
    @JvmField val navType: ServiceType = serviceType
}
