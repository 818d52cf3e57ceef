// Stands in for Chaquopy's com.chaquo.python.PyObject. Each callAttr runs python3 with DRIVER,
// which imports the module from the system property chaquopy.python.path (default
// src/main/python), calls the function with JSON arguments from stdin and prints the JSON result.
// A fromJava object becomes a Python callable: each call prints {"callback": i, "args": [...]},
// this side invokes the Kotlin Function1 and answers with null or an error message. Other Java
// objects reach Python as their toString(). A system property instagram.standin.url is passed on
// so the driver sends urllib requests for *.instagram.com there.
package com.chaquo.python;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PyObject {

    private static final String DRIVER = String.join("\n",
        "import importlib, json, os, sys, urllib.parse, urllib.request",
        "out, sys.stdout = sys.stdout, sys.stderr",
        "def send(message):",
        "    out.write(json.dumps(message) + '\\n')",
        "    out.flush()",
        "base = os.environ.get('INSTAGRAM_STANDIN_URL')",
        "class Here(urllib.request.BaseHandler):",
        "    handler_order = 100",
        "    def https_request(self, req):",
        "        parts = urllib.parse.urlsplit(req.full_url)",
        "        host = (parts.hostname or '').lower()",
        "        if host == 'instagram.com' or host.endswith('.instagram.com'):",
        "            req.full_url = base + parts.path + ('?' + parts.query if parts.query else '')",
        "        return req",
        "    http_request = https_request",
        "if base:",
        "    urllib.request.install_opener(urllib.request.build_opener(Here))",
        "def callback(i):",
        "    def call(*args):",
        "        send({'callback': i, 'args': list(args)})",
        "        error = json.loads(sys.stdin.readline())",
        "        if error is not None:",
        "            raise RuntimeError(error)",
        "    return call",
        "try:",
        "    sys.path.insert(0, sys.argv[1])",
        "    module = importlib.import_module(sys.argv[2])",
        "    args = [callback(a['callback']) if 'callback' in a else a['value']",
        "            for a in json.loads(sys.stdin.readline())]",
        "    send({'result': getattr(module, sys.argv[3])(*args) if len(sys.argv) > 3 else None})",
        "except BaseException as e:",
        "    send({'error': '%s: %s' % (type(e).__name__, e)})");

    private final String module;
    private final Object value;
    private final Object java;

    PyObject(String module, Object value, Object java) {
        this.module = module;
        this.value = value;
        this.java = java;
    }

    public static PyObject fromJava(Object object) {
        return new PyObject(null, null, object);
    }

    /**
     * In this stub only a module object can have an attribute called, and any other object throws;
     * Chaquopy's PyObject can call attributes of any Python object.
     */
    public PyObject callAttr(String key, Object... args) {
        if (module == null) {
            throw new PyException("AttributeError: only module attributes can be called here");
        }
        List<Object> callbacks = new ArrayList<>();
        JSONArray encoded = new JSONArray();
        try {
            for (Object arg : args) {
                JSONObject item = new JSONObject();
                if (arg instanceof PyObject && ((PyObject) arg).java != null) {
                    item.put("callback", callbacks.size());
                    callbacks.add(((PyObject) arg).java);
                } else {
                    Object plain = arg instanceof PyObject ? ((PyObject) arg).value : arg;
                    Object wrapped = JSONObject.wrap(plain);
                    item.put("value", wrapped != null ? wrapped : plain.toString());
                }
                encoded.put(item);
            }
        } catch (JSONException e) {
            throw new PyException("TypeError: " + e.getMessage());
        }
        return new PyObject(null, run(module, key, encoded.toString(), callbacks), null);
    }

    public List<PyObject> asList() {
        if (!(value instanceof List)) {
            throw new UnsupportedOperationException("not a list: " + this);
        }
        List<PyObject> list = new ArrayList<>();
        for (Object item : (List<?>) value) {
            list.add(new PyObject(null, item, null));
        }
        return list;
    }

    public boolean toBoolean() {
        if (!(value instanceof Boolean)) {
            throw new ClassCastException("not a bool: " + this);
        }
        return (Boolean) value;
    }

    // Python's str(): strings as they are, True/False, None.
    @Override
    public String toString() {
        if (module != null) {
            return "<module '" + module + "'>";
        } else if (java != null) {
            return java.toString();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? "True" : "False";
        }
        return value == null ? "None" : value.toString();
    }

    // Runs function (or only the import, when function is null) and returns the decoded result.
    static Object run(String module, String function, String args, List<Object> callbacks) {
        // Each call starts a fresh python3 process that imports the module anew, so module globals
        // set in one call are gone in the next, unlike Chaquopy, where one interpreter in the app
        // keeps them.
        String path = new File(System.getProperty("chaquopy.python.path", "src/main/python")).getAbsolutePath();
        List<String> command = new ArrayList<>(List.of("python3", "-c", DRIVER, path, module));
        if (function != null) {
            command.add(function);
        }
        ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT);
        builder.environment().put("PYTHONDONTWRITEBYTECODE", "1");
        builder.environment().put("PYTHONIOENCODING", "utf-8");
        String base = System.getProperty("instagram.standin.url");
        if (base != null) {
            builder.environment().put("INSTAGRAM_STANDIN_URL", base);
        }
        Process process = null;
        try {
            process = builder.start();
            Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            in.write(args + "\n");
            in.flush();
            String line;
            while ((line = out.readLine()) != null) {
                JSONObject message = new JSONObject(line);
                if (message.has("callback")) {
                    String error = "null";
                    try {
                        call(callbacks.get(message.getInt("callback")), (List<?>) decode(message.get("args")));
                    } catch (RuntimeException e) {
                        error = JSONObject.quote(e.toString());
                    }
                    in.write(error + "\n");
                    in.flush();
                } else if (message.has("error")) {
                    throw new PyException(message.getString("error"));
                } else {
                    return decode(message.get("result"));
                }
            }
            throw new PyException("python3 exited with code " + process.waitFor());
        } catch (IOException | JSONException e) {
            throw new PyException(e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new PyException(e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void call(Object target, List<?> args) {
        if (!(target instanceof Function1) || args.size() != 1) {
            throw new IllegalArgumentException(target + " cannot be called with " + args.size() + " arguments");
        }
        ((Function1<Object, Object>) target).invoke(args.get(0));
    }

    // JSON from python3 to String, Boolean, Integer, Long, Double, List, Map or null.
    private static Object decode(Object json) throws JSONException {
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(decode(array.get(i)));
            }
            return list;
        } else if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (String key : (Iterable<String>) object::keys) {
                map.put(key, decode(object.get(key)));
            }
            return map;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
