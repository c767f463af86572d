/*
 * One node of a circular doubly linked list of byte buffers, where pos..limit marks the readable
 * bytes of data. Segments can view one array through share(), and only a segment flagged owner may
 * receive writes. writeTo moves bytes from this segment into another and compacts the target when
 * its tail room runs out.
 */
package unnamed;

import kotlin.collections.ArraysKt;

/**
 * 双向循环链表中的一个字节数组段，容量为 8192 字节。
 */
public final class ByteSegment {
    public ByteSegment next;
    public ByteSegment prev;

    /** 字节数组 */
    public final byte[] data;
    /**
     * Index of the next byte to read; bytes before it are already consumed.
     */
    public int pos;
    /**
     * Index one past the last written byte; writes append here.
     */
    public int limit;

    /**
     * 其他段也在使用同一个字节数组。
     */
    public boolean shared;

    /**
     * 本段拥有该字节数组，可以向其写入。
     */
    public boolean owner;

    /**
     * 创建一个拥有自己数组的新段。
     */
    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * 使用给定的字节数组创建段。
     * @param data 字节数组
     * @param pos  读取位置
     * @param limit 写入结束位置
     * @param shared 是否共享
     * @param owner 是否拥有
     */
    public ByteSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * 将本段从链表中移除，返回下一个段；如果链表中只有本段则返回 null。
     */
    public final ByteSegment pop() {
        ByteSegment next = this.next;
        // A segment linked only to itself is the last one, so popping it leaves no list.
        ByteSegment result = next == this ? null : next;
        ByteSegment prev = this.prev;
        prev.next = this.next;
        ByteSegment next2 = this.next;
        next2.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * 在本段之后插入 segment，并返回 segment。
     */
    public final ByteSegment push(ByteSegment segment) {
        // The new segment's links are set before the neighbours are patched, keeping the ring
        // closed.
        segment.prev = this;
        segment.next = this.next;
        ByteSegment next = this.next;
        next.prev = segment;
        this.next = segment;
        return segment;
    }

    /**
     * Marks this segment shared and returns a non-owner view over the same array and range, which
     * writeTo refuses as a sink.
     */
    public final ByteSegment share() {
        shared = true;
        return new ByteSegment(data, pos, limit, true, false);
    }

    /**
     * 把本段中从 pos 开始的 byteCount 个字节写入 sink。
     */
    public final void writeTo(ByteSegment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write".toString());
        }

        // 写入后的结束位置 = 当前 limit + 写入长度
        int length = sink.limit + byteCount;

        // 超出段容量时，先把 sink 中已有数据移到数组开头
        if (length > 8192) {
            // A shared array may be read by other segments, so its bytes are not moved.
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else {
                // Example: sink pos 100, limit 8000 and byteCount 200 give 8200; the 7900 live
                // bytes shift to 0..7900, then the write ends at 8100.
                int i = sink.pos;
                // Even after compaction the bytes would not fit.
                if (length - i > 8192) {
                    throw new IllegalArgumentException();
                }
                byte[] arr = sink.data;
                ArraysKt.copyInto(arr, arr, 0, i, sink.limit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
        }

        byte[] receiverArr = sink.data;

        ArraysKt.copyInto(data, receiverArr, sink.limit, pos, pos + byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }

}
