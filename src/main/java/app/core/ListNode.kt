/*
 * Heads a circular node list, acts as its own scope and always reports itself as detached.
 */
package app.core

internal class ListNode : DefaultConfig(), ScopeHolder {

  override val scope: ListNode
    get() = this

  override val isDetached: Boolean
    get() = true

  fun formatList(condition: String): String {
    val sb = StringBuilder()
    sb.append("List{").append(condition).append("}[")
    var first = true
    // Follows the nodes from the head until the walk returns to it, printing only the ListElement
    // nodes, for example List{Active}[a, b].
    var cur = nextRaw() as BaseConfig2
    while (cur != this) {
      if (cur is ListElement) {
        if (first) first = false else sb.append(", ")
        sb.append(cur)
      }
      cur = cur.nextNode()
    }
    sb.append("]")
    return sb.toString()
  }

  override fun toString(): String =
    if (DebugMode.isEnabled()) formatList("Active")
    else super.toString()


}
