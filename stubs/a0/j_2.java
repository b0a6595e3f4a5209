// Stand-in for the camera stack's asset file: m_3 holds its AssetFileDescriptor.
package a0;

import android.content.res.AssetFileDescriptor;

public class j_2 {
    public AssetFileDescriptor m_3;
}
