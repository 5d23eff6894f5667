/*
 * Insertion-ordered map built on a doubly linked list of immutable Node entries, with key lookup
 * by a linear walk. Each iterator registers itself as a RemovalListener in a weak-keyed map.
 * remove() notifies every live iterator before it unlinks a node, so an ongoing iteration can step
 * past the removal. Iterators that are no longer referenced fall out of that map when collected.
 * equals follows entry order, while hashCode does not depend on order.
 */
package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

  /**
   * The keys are the live iterators. Weak keys let an iterator be collected once no caller holds
   * it, with no unregister call.
   */
  public final WeakHashMap<RemovalListener<K, V>, Boolean> removalListeners = new WeakHashMap<>();

  public Node<K, V> head;
  public Node<K, V> tail;
  /**
   * put and remove keep this in step with the list, and equals compares it before walking.
   */
  public int size = 0;

  /**
   * Walks from head calling equals on each stored key, so a lookup costs up to size steps and
   * returns null when the key is absent. A null argument matches nothing, but a stored null key
   * throws.
   */
  public Node<K, V> findNode(K key) {
    Node<K, V> head = this.head;
    while (head != null && !head.key.equals(key)) {
      head = head.next;
    }
    return head;
  }

  // An existing key keeps its value; that value is returned and nothing is added.
  public V put(K key, V value) {
    Node<K, V> node = findNode(key);
    if (node != null) {
      return node.value;
    }

    // New entries go at the tail, which keeps insertion order: putting a, b, c iterates as a, b,
    // c.
    node = new Node<>(key, value);
    size++;

    final Node<K, V> oldTail = this.tail;
    if (oldTail == null) {
      this.head = this.tail = node;
    } else {
      this.tail = oldTail.next = node;
      node.prev = oldTail;
    }
    return null;
  }

  public V remove(K key) {
    Node<K, V> node = findNode(key);
    if (node == null) {
      return null;
    }

    size--;
    // Live iterators are told first so they can step past the removed node.
    if (!removalListeners.isEmpty()) {
      for (RemovalListener<K, V> listener : removalListeners.keySet()) {
        listener.onNodeRemoved(node);
      }
    }

    // Unlinking patches both neighbours. Removing the head or the tail moves that end to the
    // neighbour, and removing the only node leaves both ends null.
    final Node<K, V> prev = node.prev;
    if (prev != null) {
      prev.next = node.next;
    } else {
      this.head = node.next;
    }

    final Node<K, V> next = node.next;
    if (next != null) {
      next.prev = prev;
    } else {
      this.tail = prev;
    }

    // Clearing the links detaches the node. The listeners above have already moved their bounds
    // off it.
    node.next = node.prev = null;
    return node.value;
  }

  @Override
  public final boolean equals(Object p1) {
    if (p1 == this) {
      return true;
    }

    if (!(p1 instanceof LinkedMap<?, ?>)) {
      return false;
    }
    final LinkedMap<?, ?> that = (LinkedMap<?, ?>) p1;

    // Maps of different sizes fail here without being walked.
    if (this.size != that.size) {
      return false;
    }

    // Entries are compared pairwise in order through Node.equals, so the same pairs in a different
    // order are unequal. Both iterators register as listeners.
    Iterator<Map.Entry<K, V>> it1 = this.iterator();
    Iterator<?> it2 = that.iterator();
    while (it1.hasNext() && it2.hasNext()) {
      Object p1val = it1.next();
      Object p2val = it2.next();
      if ((p1val == null && p2val != null) || (p1val != null && !p1val.equals(p2val))) {
        return false;
      }
    }
    return !it1.hasNext() && !it2.hasNext();
  }

  @Override
  public final int hashCode() {
    // Each entry hash is the key hash XOR the value hash, and summing them makes the result
    // independent of order, so maps equal under equals always get the same sum.
    int h = 0;
    Iterator<Map.Entry<K, V>> it = iterator();
    while (it.hasNext()) {
      h += it.next().hashCode();
    }
    return h;
  }

  @Override
  public final Iterator<Map.Entry<K, V>> iterator() {
    // Each call snapshots the current head and tail, so toString, equals and hashCode also
    // register iterators.
    final ForwardIterator<K, V> iterator = new ForwardIterator<K, V>(head, tail);
    removalListeners.put(iterator, false);
    return iterator;
  }

  @Override
  public final String toString() {
    final StringBuilder builder = new StringBuilder("[");
    for (Iterator<Map.Entry<K, V>> it = iterator(); it.hasNext(); ) {
      builder.append(it.next().toString());
      if (it.hasNext()) {
        builder.append(", ");
      }
    }
    return builder.append("]").toString();
  }

  /**
   * Immutable key-value entry. setValue always throws, and equals and hashCode call methods on the
   * key and the value, so a null key or value throws there.
   */
  public static final class Node<K, V> implements Map.Entry<K, V> {

    public final K key;
    public final V value;

    public Node<K, V> next;

    public Node<K, V> prev;

    public Node(K key, V value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public final K getKey() {
      return key;
    }

    @Override
    public final V getValue() {
      return value;
    }

    @Override
    public final V setValue(V object) {
      throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Node<?, ?>)) {
        return false;
      }
      final Node<?, ?> that = (Node<?, ?>) o;
      return this.key.equals(that.key) && this.value.equals(that.value);
    }

    @Override
    public final int hashCode() {
      return key.hashCode() ^ value.hashCode();
    }

    @Override
    public final String toString() {
      return key + "=" + value;
    }
  }

  public static abstract class RemovalListener<K, V> {
    public abstract void onNodeRemoved(final Node<K, V> node);
  }

  /**
   * Starts at whatever the head is when next() is first called, not at construction. If its
   * current node is removed, it steps back to the previous node, or returns to the starting state
   * when there is none.
   */
  public final class HeadIterator extends RemovalListener<K, V> implements Iterator<Map.Entry<K, V>> {

    public boolean first = true;
    public Node<K, V> current;

    @Override
    public final void onNodeRemoved(Node<K, V> node) {
      if (node == current) {
        current = current.prev;
        first = current == null;
      }
    }

    @Override
    public final boolean hasNext() {
      // Before the first next(), a non-empty list has an element. After that, there is more only
      // if the current node has a successor.
      return first ?
          head != null :
          (current != null && current.next != null);
    }

    @Override
    public final Map.Entry<K, V> next() {
      if (first) {
        first = false;
        current = head;
      } else {
        current = current != null ? current.next : null;
      }
      return current;
    }
  }

  public static final class ForwardIterator<K, V> extends BaseIterator<K, V> {

    public ForwardIterator(Node<K, V> head, Node<K, V> tail) {
      super(head, tail);
    }

    @Override
    public final Node<K, V> previousOf(Node<K, V> node) {
      return node.prev;
    }

    @Override
    public final Node<K, V> nextOf(Node<K, V> node) {
      return node.next;
    }
  }

  /**
   * The link directions are swapped, so a caller that passes the tail as head and the head as tail
   * walks the list backwards with the same BaseIterator logic.
   */
  public static final class ReverseIterator<K, V> extends BaseIterator<K, V> {

    public ReverseIterator(Node<K, V> head, Node<K, V> tail) {
      super(head, tail);
    }

    @Override
    public final Node<K, V> previousOf(Node<K, V> node) {
      return node.next;
    }

    @Override
    public final Node<K, V> nextOf(Node<K, V> node) {
      return node.prev;
    }
  }

  /**
   * Visits nodes from next through last inclusive. Both bounds are fixed at construction, so
   * entries put later, past the old tail, are not visited.
   */
  public static abstract class BaseIterator<K, V> extends RemovalListener<K, V> implements Iterator<Map.Entry<K, V>> {

    public Node<K, V> last;

    public Node<K, V> next;

    public BaseIterator(Node<K, V> head, Node<K, V> tail) {
      this.last = tail;
      this.next = head;
    }

    public abstract Node<K, V> previousOf(Node<K, V> node);

    public abstract Node<K, V> nextOf(Node<K, V> node);

    // Moves the iteration bounds off a node that is being removed.
    @Override
    public final void onNodeRemoved(Node<K, V> node) {
      // Removing the one node that is both bounds clears them, and iteration ends.
      if (last == node && node == next) {
        last = next = null;
      }
      // Example: iterating a, b, c with next at b, removing c moves last to b. The next call then
      // returns b and stops.
      if (last == node) {
        last = previousOf(last);
      }
      // The notification runs before unlinking, so nextOf still sees the removed node's links.
      // With next at b and last at c, removing b moves next to c.
      if (next == node) {
        next = next != last
            && last != null
            ? nextOf(next)
            : null;
      }
    }

    @Override
    public final boolean hasNext() {
      return next != null;
    }

    @Override
    public final Map.Entry<K, V> next() {
      Node<K, V> returned = next;
      // Once last has been returned, next becomes null and hasNext is false. For a, b, c the calls
      // return a, b, c and then stop.
      next = returned != last && last != null ?
          nextOf(returned) :
          null;
      return returned;
    }
  }
}
