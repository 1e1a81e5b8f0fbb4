package com.calmefen.api.utils;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.exception.ErrorCode;
import com.calmefen.api.exception.CalmeFenException;

public class ValidationUtils {
    private static final String TAG = "ServiceStateChecker";
    private static final String[] STORAGE_PATHS = {
            "storage/emulated/0",    // Almacenamiento principal real
            "sdcard",               // Ruta común para tarjetas SD
            "storage/self/primary", // Ruta alternativa
            "storage/sdcard0"      // Variante de SD interna
    };
    private static final String DATA_PATH = "data/media/0"; // Ruta de destino

    public static void checkNotNull(Object reference) throws CalmeFenException {
        checkNotNull(reference, ErrorCode.OBJECT_IS_NULL);
    }

    public static void checkNotNull(Object reference, ErrorCode error) throws CalmeFenException {
        if (reference == null) {
            throw new CalmeFenException(error);
        }
    }

    /**
     * Relies only on getService returning normally; its result is discarded.
     */
    public static void checkBaseService() {
        CalmeFenManagerApi.getService();
        MobiLog.d(TAG, "checkBaseService success");
    }

    /**
     * Returns an empty string for every rejected path, never null.
     */
    public static String validateAndConvertPath(String input) {

        // Paso 1: Validación básica
        if (input == null || input.trim().isEmpty()) {
            MobiLog.w(TAG, "Invalid path: null or empty");
            return "";
        }

        // Paso 2: Normalización y limpieza
        String normalized = input.trim()
                .replace('\\', '/') // Convertir barras para Linux
                .replaceAll("/+", "/"); // Eliminar barras redundantes

        // Eliminar barra inicial si existe
        if (normalized.startsWith("/")) {
            // Removing the leading slash lets the storage prefixes below match.
            normalized = normalized.substring(1);
        }

        // Paso 3: Prevención de Path Traversal
        if (normalized.contains("..") || normalized.contains("./")) {
            // Reached for any ".." or "./"; the check runs after normalization, so backslash forms
            // are covered too.
            MobiLog.e(TAG, "Invalid path: contains illegal directory reference");
            return "";
        }

        // Paso 4: Si ya está en el formato correcto, retornarla
        if (normalized.equals(DATA_PATH) || normalized.startsWith(DATA_PATH + "/")) {
            // DATA_PATH must be the leading segment of the path.
            return  normalized;
        }

        // Paso 5: Convertir rutas de almacenamiento externo
        boolean pathConverted = false;
        for (String storagePath : STORAGE_PATHS) {
            // The trailing "/" in the pattern rejects a bare "sdcard" or "sdcardX/a".
            if (normalized.matches("^" + storagePath + "/.*")) {
                // The anchored match makes the first occurrence the prefix:
                // "/sdcard/Download/a.txt" becomes "data/media/0/Download/a.txt".
                normalized = normalized.replaceFirst(storagePath, DATA_PATH);
                MobiLog.d(TAG, "Path converted: " + input + " -> " + normalized);
                pathConverted = true;
                break;
            }
        }

        // Paso 6: Validar ruta convertida
        if (!pathConverted) {
            MobiLog.w(TAG, "Invalid path: must start with valid storage path");
            return "";
        }

        return normalized;
    }
}
