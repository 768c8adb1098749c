/*
 * Turns rotation-vector sensor events into a 4×4 rotation matrix that accounts for the display's
 * current rotation. It takes the first reading as a reference stored in modelMatrix and multiplies
 * later readings by it. Each event also extracts the roll angle and passes the shared matrix and
 * the roll to every registered listener. All of the float arrays are scratch buffers that are
 * reused across events, so they must be allocated at matrix size before the first event arrives.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class DisplayRotationListener implements SensorEventListener {
    public boolean initialized;
    public OrientationListener[] listeners;
    public Display display;
    public float[] modelMatrix;
    public float[] orientationAngles;
    public float[] remappedMatrix;
    public float[] rotationMatrix;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Fills rotationMatrix from the raw vector. Every later step reads or overwrites this same
        // array.
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);

        int rotation = this.display.getRotation();
        float[] remapped = this.remappedMatrix;
        // Rotation 0 needs no remapping. Rotations 1, 2 and 3 each pick their own pair of axis
        // codes for remapCoordinateSystem.
        if (rotation != 0) {
            int axisX = 129;
            int axisY;
            if (rotation != 1) {
                axisY = 130;
                if (rotation != 2) {
                    if (rotation != 3) {
                        Asserts.unreachable();
                        return;
                    }
                    axisX = 130;
                    axisY = 1;
                }
            } else {
                axisY = 129;
                axisX = 2;
            }

            // remapCoordinateSystem needs separate input and output arrays, so the matrix is first
            // copied into the scratch buffer. The result is written back into rotationMatrix.
            System.arraycopy(this.rotationMatrix, 0, remapped, 0, remapped.length);
            SensorManager.remapCoordinateSystem(remapped, axisX, axisY, this.rotationMatrix);
        }

        // After this remap, remapped holds the matrix that getOrientation reads. Index 2 of the
        // angles is the roll.
        SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 131, remapped);
        float[] angles = this.orientationAngles;
        SensorManager.getOrientation(remapped, angles);
        float roll = angles[2];
        Matrix.rotateM(this.rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        float[] matrix = this.rotationMatrix;
        // Only the first event stores the reference. Later events are expressed relative to it.
        if (!this.initialized) {
            SpatializerHolder.captureReference(this.modelMatrix, matrix);
            this.initialized = true;
        }

        // multiplyMM must not write into one of its own inputs, so the current matrix is copied
        // out first and the product goes back into rotationMatrix.
        System.arraycopy(matrix, 0, remapped, 0, remapped.length);
        Matrix.multiplyMM(matrix, 0, this.remappedMatrix, 0, this.modelMatrix, 0);
        // Every listener gets the same array instance, and the next event overwrites it.
        for (OrientationListener listener : this.listeners) {
            listener.onOrientationChanged(this.rotationMatrix, roll);
        }
    }
}
