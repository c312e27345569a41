/*
 * Stores field values keyed by FieldDescriptor in a FieldMap that has an indexed array part and an
 * overflow part. Static helpers compute their wire sizes. clone, makeImmutable and isInitialized
 * each walk the array entries first and then the overflow entries, so any new traversal must cover
 * both parts. isImmutable makes makeImmutable return early on repeat calls, and isMessageSet
 * changes what iterator returns and is copied by clone. The size helpers nest: message-set size
 * falls back to field size, which adds tag bytes to the element size.
 */
package ads.runtime;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldSet {
  /**
   * Built through the int constructor, so it is already frozen when first read.
   */
  public static final FieldSet EMPTY = new FieldSet(0);
  public boolean isImmutable;
  public boolean isMessageSet;
  public final FieldMap fields;

  public FieldSet() {
    fields = new FieldMap();
  }

  public FieldSet(int dummy) {
    fields = new FieldMap();
    // The second call returns at once because the first one has set isImmutable.
    makeImmutable();
    makeImmutable();
  }

  @Override
  public final Object clone() {
    FieldSet clone = new FieldSet();
    for (int i = 0; i < fields.arraySize; i++) {
      ArrayEntry entry = fields.getArrayEntry(i);
      clone.putField((FieldDescriptor) entry.key, entry.value);
    }
    for (Iterator it = fields.overflowEntries().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry) it.next();
      clone.putField((FieldDescriptor) entry.getKey(), entry.getValue());
    }
    clone.isMessageSet = isMessageSet;
    return clone;
  }

  public final void makeImmutable() {
    // Nested MutableMessage values are frozen before the map itself, and the flag is set only
    // after both passes.
    if (isImmutable) return;
    for (int i = 0; i < fields.arraySize; i++) {
      Object value = fields.getArrayEntry(i).value;
      if (value instanceof MutableMessage) {
        ((MutableMessage) value).makeImmutable();
      }
    }
    for (Iterator it = fields.overflowEntries().iterator(); it.hasNext(); ) {
      Object value = ((Map.Entry) it.next()).getValue();
      if (value instanceof MutableMessage) {
        ((MutableMessage) value).makeImmutable();
      }
    }
    fields.freeze();
    isImmutable = true;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < fields.arraySize; i++) {
      if (!isEntryInitialized(fields.getArrayEntry(i))) return false;
    }
    for (Iterator it = fields.overflowEntries().iterator(); it.hasNext(); ) {
      if (!isEntryInitialized((Map.Entry) it.next())) return false;
    }
    return true;
  }

  public static boolean isEntryInitialized(Map.Entry entry) {
    FieldDescriptor fd = (FieldDescriptor) entry.getKey();
    // Only message-valued fields can be uninitialized; every other value kind counts as
    // initialized.
    if (fd.getValueKind() == ValueKind.MESSAGE) {
      if (fd.isRepeated()) {
        for (Object element : (List) entry.getValue()) {
          if (element instanceof InitializableMessage) {
            if (!((InitializableMessage) element).isInitialized()) return false;
          } else if (!(element instanceof LazyField)) {
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
          }
        }
        return true;
      }
      Object value = entry.getValue();
      if (value instanceof InitializableMessage) {
        return ((InitializableMessage) value).isInitialized();
      } else if (value instanceof LazyField) {
        return true;
      } else {
        throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
      }
    }
    return true;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldSet)) return false;
    return fields.equals(((FieldSet) o).fields);
  }

  @Override
  public final int hashCode() {
    return fields.hashCode();
  }

  public static int computeElementSize(WireType type, Object value) {
    switch (type.ordinal()) {
      case 0:
        ((Double) value).doubleValue();
        // Fixed-width cases return a constant size. The unboxing call still throws
        // ClassCastException if the boxed type is wrong.
        return 8;
      case 1:
        ((Float) value).floatValue();
        return 4;
      case 2:
        return WireSizes.uint64Size((Long) value);
      case 3:
        return WireSizes.uint64Size((Long) value);
      case 4:
        return WireSizes.uint64Size(((Integer) value).intValue());
      case 5:
      case 15:
        ((Long) value).longValue();
        return 8;
      case 6:
      case 14:
        ((Integer) value).intValue();
        return 4;
      case 7:
        ((Boolean) value).booleanValue();
        return 1;
      case 8:
        // Strings are sized by stringSize. A ByteSequence costs a varint length prefix plus its
        // bytes, so 5 bytes cost 1 + 5 = 6.
        if (!(value instanceof ByteSequence)) {
          return WireSizes.stringSize((String) value);
        } else {
          ByteSequence bytes = (ByteSequence) value;
          int len = bytes.size();
          return WireSizes.uint32Size(len) + len;
        }
      case 9:
        // Sized without a length prefix, unlike ordinal 10 below.
        return ((EncodableMessage) value).getSerializedSize();
      case 10:
        if (!(value instanceof LazyField)) {
          int size = ((EncodableMessage) value).getSerializedSize();
          return WireSizes.uint32Size(size) + size;
        } else {
          // Lazy and eager messages both get a varint length prefix; only the source of the body
          // size differs.
          LazyFieldBase lazyField = (LazyField) value;
          int size = lazyField.serializedSize();
          return WireSizes.uint32Size(size) + size;
        }
      case 11:
        if (!(value instanceof ByteSequence)) {
          byte[] b = (byte[]) value;
          int len = b.length;
          return WireSizes.uint32Size(len) + len;
        } else {
          ByteSequence bytes = (ByteSequence) value;
          int len = bytes.size();
          return WireSizes.uint32Size(len) + len;
        }
      case 12:
        return WireSizes.uint32Size((Integer) value);
      case 13:
        // Enums may arrive as an EnumValue or as a raw Integer; both are sized as a 64-bit varint
        // of the number.
        if (!(value instanceof EnumValue)) {
          return WireSizes.uint64Size(((Integer) value).intValue());
        } else {
          return WireSizes.uint64Size(((EnumValue) value).getNumber());
        }
      case 16:
        int value1 = (Integer) value;
        // Zigzag-maps the value before the varint. For -1: (-1 >> 31) is -1 and -1 + -1 is -2, and
        // the XOR gives 1, which takes one byte. For 1 the result is 2, also one byte.
        return WireSizes.uint32Size((value1 >> 31) ^ (value1 + value1));
      case 17:
        long value2 = (Long) value;
        return WireSizes.uint64Size((value2 >> 63) ^ (value2 + value2));
      default:
        throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
    }
  }

  public final Iterator iterator() {
    if (fields.isEmpty()) {
      return Collections.emptyIterator();
    }
    if (isMessageSet) {
      // Message-set entries are wrapped in LazyIterator; other sets return the map's own entry
      // iterator.
      return new LazyIterator(fields.entrySet().iterator());
    } else {
      return fields.entrySet().iterator();
    }
  }

  public final void putField(FieldDescriptor field, Object value) {
    field.isRepeated();
    verifyType(field, value);
    throw null;
  }

  public static final void verifyType(FieldDescriptor field, Object value) {
    field.getNumber();
    value.getClass();
    throw null;
  }

  public static int computeFieldSize(WireType dataType, int fieldId,
      Object value) {
    // The tag size depends only on the shifted field number: field 1 shifts to 8, one byte; field
    // 16 shifts to 128, two bytes.
    int tagSize = WireSizes.uint32Size(fieldId << 3);
    if (dataType == WireType.GROUP) {
      EncodableMessage message = (EncodableMessage) value;
      if (message instanceof AbstractEncodable) {
        throw null;
      }
      // A group carries a start and an end tag, so the tag size counts twice.
      tagSize += tagSize;
    }
    return computeElementSize(dataType, value) + tagSize;
  }

  public static int computeMessageSetItemSize(FieldDescriptor field,
      Object value) {
    field.getNumber();
    field.getWireType();
    field.isRepeated();
    return computeFieldSize(field.getWireType(), field.getNumber(), value);
  }

  public static final int computeMessageSetExtensionSize(Map.Entry entry) {
    FieldDescriptor fd = (FieldDescriptor) entry.getKey();
    Object value = entry.getValue();
    if (fd.getValueKind() == ValueKind.MESSAGE) {
      fd.isRepeated();
      fd.isPacked();
      boolean lazy = value instanceof LazyField;
      ((FieldDescriptor) entry.getKey()).getWireType();
      int groupTags;
      int typeIdSize;
      int messageTag;
      int length;
      int lengthSize;
      if (lazy) {
        LazyFieldBase lazyField = (LazyField) value;
        int groupTag = WireSizes.uint32Size(8);
        groupTags = groupTag + groupTag;
        int typeIdTag = WireSizes.uint32Size(16);
        typeIdSize = WireSizes.uint32Size(fd.getNumber()) + typeIdTag;
        messageTag = WireSizes.uint32Size(24);
        length = lazyField.serializedSize();
        lengthSize = WireSizes.uint32Size(length);
      } else {
        EncodableMessage message = (EncodableMessage) value;
        int groupTag = WireSizes.uint32Size(8);
        groupTags = groupTag + groupTag;
        int typeIdTag = WireSizes.uint32Size(16);
        typeIdSize = WireSizes.uint32Size(fd.getNumber()) + typeIdTag;
        messageTag = WireSizes.uint32Size(24);
        length = message.getSerializedSize();
        lengthSize = WireSizes.uint32Size(length);
      }
      // For example, type id 100 with a 10-byte message gives 2 + (1 + 1) + (1 + 10 + 1) = 16.
      return groupTags + typeIdSize + (lengthSize + length + messageTag);
    } else {
      // Non-message values are sized as an ordinary field through computeMessageSetItemSize.
      return computeMessageSetItemSize(fd, value);
    }
  }
}
