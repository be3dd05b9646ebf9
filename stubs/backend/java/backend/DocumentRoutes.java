package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the document locker: the document categories ("/v1/categories/19"), a child's
 * folders grouped by category and of one category, one folder's files, creating a folder with its
 * files, renaming and deleting folders, adding, renaming and deleting files. Folders and files are
 * records of the state, kinds "document_folder" (id, name, description, child_id, category_id,
 * user_id) and "document_file" (id, folder_id, name, path, size, type), answered in the shapes of
 * the app's FolderListModel, FolderList, RfFolderDetails and CreateFolderModel. A user reaches only
 * the folders of the children they are a parent of. The categories and the files-per-folder limit
 * come from the data file's "document_locker" key.
 * <p>
 * The files themselves go to the S3 stand-in (a local folder per bucket). "image/url" gives the
 * address the app puts before an uploaded key to fetch it (the CloudFront of the bucket), and
 * "s3/{bucket}/{key}" serves the bucket's objects from the S3 stand-in's folder when the system
 * property "s3.standin.dir" names it (as the tests and the start do), so that saving and sharing
 * download what was uploaded.
 */
final class DocumentRoutes {

    static final String FOLDERS = "document_folder";
    static final String FILES = "document_file";
    /** The system property naming the S3 stand-in's folder (TransferUtility.STANDIN_DIR_PROPERTY). */
    static final String S3_DIR_PROPERTY = "s3.standin.dir";

    private DocumentRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "/v1/categories/19", r -> {
            signedIn(b, r);
            return Backend.ok("Document categories", categories(b));
        });

        b.route("GET", "/v1/children/{child_id}/documents/folders", r -> {
            State.User user = signedIn(b, r);
            String childId = r.param("child_id");
            if (!isParentOf(b, user, childId)) {
                return failure("Child not found");
            }
            JsonArray groups = new JsonArray();
            for (JsonElement e : categories(b)) {
                JsonObject category = e.getAsJsonObject();
                JsonArray folders = folders(b, childId, category.get("id").getAsInt());
                if (folders.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("id", category.get("id"));
                    group.add("name", category.get("name"));
                    group.add("folders", folders);
                    groups.add(group);
                }
            }
            // The locker's home reads a reply without data as "nothing filed yet".
            if (groups.size() == 0) {
                return failure("No documents yet");
            }
            return Backend.ok("Document folders", groups);
        });

        b.route("GET", "/v1/children/{child_id}/documents/folders/category/{category_id}", r -> {
            State.User user = signedIn(b, r);
            String childId = r.param("child_id");
            if (!isParentOf(b, user, childId)) {
                return failure("Child not found");
            }
            return Backend.ok("Document folders", folders(b, childId, r.intParam("category_id", -1)));
        });

        b.route("GET", "/v1/documents/folders/{folder_id}", r -> {
            State.User user = signedIn(b, r);
            JsonObject folder = folder(b, user, r.param("folder_id"));
            if (folder == null) {
                return failure("Folder not found");
            }
            return Backend.ok("Folder files", filesOf(b, folder.get("id").getAsInt()));
        });

        b.route("POST", "/v1/documents/folders/files", r -> createFolder(b, signedIn(b, r), r));

        b.route("PUT", "/v1/documents/folders/{folder_id}", r -> {
            State.User user = signedIn(b, r);
            JsonObject folder = folder(b, user, r.param("folder_id"));
            if (folder == null) {
                return failure("Folder not found");
            }
            String name = r.field("name");
            if (name == null || name.trim().isEmpty()) {
                return failure("The name field is required.");
            }
            folder.addProperty("name", name.trim());
            return Backend.ok("Folder renamed successfully.", folderJson(b, folder));
        });

        // The app sends the ids of every folder to delete, comma-separated, in the path.
        b.route("DELETE", "/v1/documents/folders/{folder_id}", r -> {
            State.User user = signedIn(b, r);
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : r.param("folder_id").split(",")) {
                JsonObject folder = folder(b, user, id.trim());
                if (folder == null) {
                    return failure("Folder not found");
                }
                chosen.add(folder);
            }
            for (JsonObject folder : chosen) {
                int id = folder.get("id").getAsInt();
                b.state.records(FILES).removeIf(f -> f.get("folder_id").getAsInt() == id);
                b.state.records(FOLDERS).remove(folder);
            }
            return Backend.ok(chosen.size() == 1 ? "Folder deleted successfully." : "Folders deleted successfully.", null);
        });

        b.route("POST", "/v1/documents/files/folder/{folder_id}", r -> {
            State.User user = signedIn(b, r);
            JsonObject folder = folder(b, user, r.param("folder_id"));
            if (folder == null) {
                return failure("Folder not found");
            }
            JsonElement body = r.body.trim().isEmpty() ? null : JsonParser.parseString(r.body);
            JsonArray files = body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            int folderId = folder.get("id").getAsInt();
            String refusal = checkFiles(b, files, filesOf(b, folderId).size());
            if (refusal != null) {
                return failure(refusal);
            }
            addFiles(b, folderId, files);
            return Backend.ok(files.size() == 1 ? "File added successfully." : "Files added successfully.",
                    folderJson(b, folder));
        });

        b.route("PUT", "/v1/documents/files/{file_id}", r -> {
            State.User user = signedIn(b, r);
            JsonObject file = file(b, user, r.intParam("file_id", -1));
            if (file == null) {
                return failure("File not found");
            }
            String name = r.field("name");
            if (name == null || name.trim().isEmpty()) {
                return failure("The name field is required.");
            }
            file.addProperty("name", name.trim());
            return Backend.ok("File renamed successfully.", file);
        });

        b.route("DELETE", "/v1/documents/files", r -> {
            State.User user = signedIn(b, r);
            JsonArray ids = r.json.has("files_data") && r.json.get("files_data").isJsonArray()
                    ? r.json.getAsJsonArray("files_data") : new JsonArray();
            if (ids.size() == 0) {
                return failure("The files data field is required.");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject file = file(b, user, id.getAsInt());
                if (file == null) {
                    return failure("File not found");
                }
                chosen.add(file);
            }
            b.state.records(FILES).removeAll(chosen);
            return Backend.ok(chosen.size() == 1 ? "File deleted successfully." : "Files deleted successfully.", null);
        });

        b.route("GET", "image/url", r -> Backend.ok("Cloud url",
                b.url() + "s3/" + b.data.getAsJsonObject("s3").get("bucket").getAsString() + "/"));

        // Keys are a few segments deep ("document/<child id>/<name>" for the locker).
        String template = "s3/{bucket}";
        // Only keys of one to four segments get a route here, so a deeper key finds no route,
        // while S3 itself accepts keys with any number of slashes.
        for (int depth = 1; depth <= 4; depth++) {
            template += "/{k" + depth + "}";
            final int segments = depth;
            b.route("GET", template, r -> object(b, r, segments));
        }
    }

    /**
     * An object of the bucket, read from the S3 stand-in's folder ("s3.standin.dir"); 404 when the
     * folder is not named, the bucket is another or there is no such key.
     */
    private static byte[] object(Backend b, Request r, int segments) throws Backend.HttpError {
        String root = System.getProperty(S3_DIR_PROPERTY);
        String bucket = b.data.getAsJsonObject("s3").get("bucket").getAsString();
        if (root == null || root.isEmpty() || !bucket.equals(r.param("bucket"))) {
            throw new Backend.HttpError(404, "The specified key does not exist.");
        }
        File object = new File(root, bucket);
        for (int i = 1; i <= segments; i++) {
            String segment = r.param("k" + i);
            // No way out of the bucket, and no half-copied ".name.part-N" file.
            if (segment.isEmpty() || segment.startsWith(".") || segment.contains("/") || segment.contains("\\")) {
                // An empty segment or one starting with a dot is answered as a missing key, though
                // S3 accepts such key names and serves their objects.
                throw new Backend.HttpError(404, "The specified key does not exist.");
            }
            object = new File(object, segment);
        }
        try {
            return Files.readAllBytes(object.toPath());
        } catch (IOException e) {
            throw new Backend.HttpError(404, "The specified key does not exist.");
        }
    }

    /** Creates a folder of a child in a category with the files the app uploaded for it. */
    private static JsonObject createFolder(Backend b, State.User user, Request r) {
        String name = r.field("name");
        if (name == null || name.trim().isEmpty()) {
            return failure("The name field is required.");
        }
        int categoryId = Request.parseInt(r.field("category_id"), -1);
        if (category(b, categoryId) == null) {
            return failure("The selected category is invalid.");
        }
        String childId = r.field("child_id");
        if (!isParentOf(b, user, childId)) {
            return failure("The selected child is invalid.");
        }
        JsonArray files = r.json.has("files") && r.json.get("files").isJsonArray()
                ? r.json.getAsJsonArray("files") : new JsonArray();
        if (files.size() == 0) {
            return failure("Add at least one file to the folder.");
        }
        String refusal = checkFiles(b, files, 0);
        if (refusal != null) {
            return failure(refusal);
        }
        JsonObject folder = new JsonObject();
        folder.addProperty("id", b.state.nextId());
        folder.addProperty("name", name.trim());
        String description = r.field("description");
        folder.addProperty("description", description == null ? "" : description.trim());
        folder.addProperty("child_id", Request.parseInt(childId, 0));
        folder.addProperty("category_id", categoryId);
        folder.addProperty("user_id", user.id);
        b.state.records(FOLDERS).add(folder);
        addFiles(b, folder.get("id").getAsInt(), files);
        return Backend.ok("Folder created successfully.", folderJson(b, folder));
    }

    /** Null when the files may join a folder that holds {@code present} files, else the reason. */
    private static String checkFiles(Backend b, JsonArray files, int present) {
        int limit = b.data.getAsJsonObject("document_locker").get("files_per_folder").getAsInt();
        if (present + files.size() > limit) {
            return "A folder can hold at most " + limit + " files.";
        }
        for (JsonElement e : files) {
            JsonObject file = e.isJsonObject() ? e.getAsJsonObject() : null;
            if (file == null || !file.has("path") || file.get("path").getAsString().trim().isEmpty()) {
                return "Every file needs the path it was uploaded to.";
            }
        }
        return null;
    }

    private static void addFiles(Backend b, int folderId, JsonArray files) {
        for (JsonElement e : files) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.addProperty("id", b.state.nextId());
            file.addProperty("folder_id", folderId);
            file.addProperty("name", sent.has("name") ? sent.get("name").getAsString() : "");
            file.addProperty("path", sent.get("path").getAsString());
            file.addProperty("size", sent.has("size") ? sent.get("size").getAsDouble() : 0);
            file.addProperty("type", sent.has("type") ? sent.get("type").getAsString() : "");
            b.state.records(FILES).add(file);
        }
    }

    private static State.User signedIn(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static JsonArray categories(Backend b) {
        return b.data.getAsJsonObject("document_locker").getAsJsonArray("categories");
    }

    private static JsonObject category(Backend b, int id) {
        for (JsonElement e : categories(b)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isParentOf(Backend b, State.User user, String childId) {
        for (JsonElement e : b.state.childrenOf(user)) {
            if (e.getAsJsonObject().get("child_id").getAsString().equals(childId == null ? "" : childId.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The child's folders of one category, in the order they were made. */
    private static JsonArray folders(Backend b, String childId, int categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject folder : b.state.records(FOLDERS)) {
            if (folder.get("child_id").getAsString().equals(childId) && folder.get("category_id").getAsInt() == categoryId) {
                out.add(folderJson(b, folder));
            }
        }
        return out;
    }

    /** A folder as the app reads it: id, name, child_id, category_id and files_count. */
    private static JsonObject folderJson(Backend b, JsonObject folder) {
        JsonObject o = new JsonObject();
        o.add("id", folder.get("id"));
        o.add("name", folder.get("name"));
        o.add("description", folder.get("description"));
        o.add("child_id", folder.get("child_id"));
        o.add("category_id", folder.get("category_id"));
        o.addProperty("files_count", filesOf(b, folder.get("id").getAsInt()).size());
        return o;
    }

    private static JsonArray filesOf(Backend b, int folderId) {
        JsonArray out = new JsonArray();
        for (JsonObject file : b.state.records(FILES)) {
            if (file.get("folder_id").getAsInt() == folderId) {
                out.add(file);
            }
        }
        return out;
    }

    /** The folder of that id when it belongs to one of the user's children, else null. */
    private static JsonObject folder(Backend b, State.User user, String id) {
        int folderId = Request.parseInt(id, -1);
        for (JsonObject folder : b.state.records(FOLDERS)) {
            if (folder.get("id").getAsInt() == folderId) {
                return isParentOf(b, user, folder.get("child_id").getAsString()) ? folder : null;
            }
        }
        return null;
    }

    /** The file of that id when its folder is one the user may reach, else null. */
    private static JsonObject file(Backend b, State.User user, int id) {
        for (JsonObject file : b.state.records(FILES)) {
            if (file.get("id").getAsInt() == id) {
                return folder(b, user, file.get("folder_id").getAsString()) != null ? file : null;
            }
        }
        return null;
    }
}
