package app.support;

public class ByteArrayPool
{
    private byte[] kept;

    public synchronized byte[] get(int size) {
        byte[] array = kept != null && kept.length >= size ? kept : new byte[size];
        if (array == kept) {
            kept = null;
        }
        return array;
    }

    public synchronized void put(byte[] array) {
        kept = array;
    }
}
