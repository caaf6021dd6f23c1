/*
 * Returns a random UUID string that stays the same for this app installation, kept in a file under
 * the app's files directory and cached in a static field after the first read. A missing file is
 * first created with a new id and then read back, so the returned value is what the file holds.
 */
package unnamed;

import android.content.Context;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Keeps a random id for this installation in a file in the app's files
 * directory.
 */
public final class InstallationId {

    private static final String FILE_NAME = "INSTALLATION";
    private static File installationFile;
    private static String installationId;

    /**
     * Synchronized so two concurrent first calls cannot both find the file missing and write
     * different ids.
     */
    public static synchronized String getInstallationId(final Context context)
            throws DeviceException {
        installationFile =
                new File(context.getFilesDir(), FILE_NAME);
        if (installationId == null) {
            try {
                if (!installationFile.exists()) {
                    writeNewId(installationFile);
                }
                installationId = readId(installationFile);
            } catch (FileNotFoundException fileNotFoundException) {
                // Deleting the file on any failure makes the next call write a fresh id instead of
                // rereading a bad file.
                installationFile.delete();
                throw new DeviceException(
                        ErrorCodeEnum.APPLICATION_UNIQUE_ID_FILE_NOT_FOUND_EXCEPTION
                                .toString());
            } catch (IOException iOException) {
                installationFile.delete();
                throw new DeviceException(
                        ErrorCodeEnum.APPLICATION_UNIQUE_ID_IO_EXCEPTION.toString());
            } catch (NullPointerException nullPointerException) {
                installationFile.delete();
                throw new DeviceException(
                        ErrorCodeEnum.APPLICATION_UNIQUE_ID_NULL_POINTER_EXCEPTION
                                .toString());
            }
        }
        return installationId;
    }

    private static void writeNewId(final File installationFile)
            throws IOException {
        final FileOutputStream out =
                new FileOutputStream(installationFile);
        // The id text is 36 characters, written in the platform default charset with no line
        // break.
        final String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    private static String readId(final File installationFile)
            throws IOException {
        final RandomAccessFile rand =
                new RandomAccessFile(installationFile, "r");
        // The buffer is sized to the whole file, so the id is read back exactly as written.
        byte[] rawBytes = new byte[(int) rand.length()];
        rand.readFully(rawBytes);
        rand.close();
        return new String(rawBytes);
    }

}
