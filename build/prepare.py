#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Stages the sources: src/main/java less the first-commit files listed in build/not-compiled.txt, plus the
   stand-ins in stubs/sdk, into target/staged (javac's excludes and kotlinc can't keep a file out that another file
   names).
2. Unpacks the classes of every AAR that Maven copied to target/aars (and target/aars-test) onto the class path
   (target/classes, target/test-classes).
3. Compiles the resources with Debian's aapt2: each AAR's res/, the framework resources newer than API 29 that the
   libraries name (build/android-extra, an "android" package with android-all's ids), and src/main/res; links them
   into target/app.ap_ and the R classes of the app and of every library (into target/staged).
4. Writes com/android/tools/test_config.properties for Robolectric, and prints the compiled count.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(BASE, "target")
STAGED = os.path.join(TARGET, "staged")
AAPT = os.path.join(TARGET, "aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FIRST_COMMIT_FILES = 1132


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))


def stage():
    listed = [l.strip() for l in open(os.path.join(BASE, "build/not-compiled.txt")) if l.strip()]
    shutil.rmtree(STAGED, ignore_errors=True)
    shutil.copytree(os.path.join(BASE, "src/main/java"), STAGED)
    for path in listed:
        staged = os.path.join(STAGED, os.path.relpath(path, "src/main/java"))
        if os.path.exists(staged):
            os.remove(staged)
    # Stand-ins of the device SDKs and outside libraries that the app's code is compiled against.
    sdk = os.path.join(BASE, "stubs/sdk")
    if os.path.isdir(sdk):
        shutil.copytree(sdk, STAGED, dirs_exist_ok=True)
    print(f"first-commit sources compiled: {FIRST_COMMIT_FILES - len(listed)} of {FIRST_COMMIT_FILES}"
          f" (the others are listed in build/not-compiled.txt)")


def unpack(aar_dir, classes_dir, skip=()):
    """Returns {name: folder} of the unpacked AARs."""
    unpacked = {}
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        folder = os.path.join(TARGET, "aar", name)
        unpacked[name] = folder
        stamp = os.path.join(folder, ".unpacked")
        if os.path.exists(stamp):
            continue
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith(".class") or entry.endswith(".kotlin_module"):
                            z.extract(entry, classes_dir)
        if name.startswith("material-"):
            inline_macros(os.path.join(folder, "res"))
        open(stamp, "w").close()
    return unpacked


def inline_macros(res):
    """aapt2 2.19 does not know <macro>: put each macro's value where it is named."""
    values = os.path.join(res, "values", "values.xml")
    text = open(values, encoding="utf-8").read()
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    open(values, "w", encoding="utf-8").write(text)
    pattern = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        content = open(path, encoding="utf-8").read()
        if "@macro/" in content:
            while "@macro/" in content:
                content = pattern.sub(lambda m: macros[m.group(1)], content)
            open(path, "w", encoding="utf-8").write(content)


def package_of(folder):
    manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def resources(aars):
    os.makedirs(AAPT, exist_ok=True)
    extra_dir = os.path.join(BASE, "build/android-extra")
    extra_zip = os.path.join(AAPT, "android-extra.zip")
    extra_apk = os.path.join(AAPT, "android-extra.apk")
    run("aapt2", "compile", "--dir", os.path.join(extra_dir, "res"), "-o", extra_zip)
    run("aapt2", "link", "-o", extra_apk, "--manifest", os.path.join(extra_dir, "AndroidManifest.xml"),
        "--allow-reserved-package-id", extra_zip)
    overlays, packages = [], []
    for name, folder in aars.items():
        res = os.path.join(folder, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        compiled = os.path.join(AAPT, name + ".zip")
        if not os.path.exists(compiled):
            run("aapt2", "compile", "--dir", res, "-o", compiled)
        overlays += ["-R", compiled]
    for name, folder in aars.items():
        r_txt = os.path.join(folder, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(package_of(folder))
    # The posservice printing library (sk.lorvolor.posservice, its sources in src/main/java) names its raw fonts
    # through its own R class.
    packages.append("sk.lorvolor.posservice")
    pin_resources()
    app_zip = os.path.join(AAPT, "app.zip")
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run("aapt2", "compile", "--dir", os.path.join(BASE, "src/main/res"), "-o", app_zip)
    assets_dir = os.path.join(BASE, "src/main/assets")
    assets = ["-A", assets_dir] if os.path.isdir(assets_dir) else []
    run("aapt2", "link", "-o", os.path.join(TARGET, "app.ap_"), "-I", FRAMEWORK, "-I", extra_apk,
        "--manifest", os.path.join(BASE, "src/main/AndroidManifest.xml"), "--java", STAGED,
        "--extra-packages", ":".join(sorted(set(packages))), "--auto-add-overlay", "--no-version-vectors",
        *overlays, "-R", app_zip, *assets)


def app_resource_ids():
    """{(type, name): id} from si.raldetor.pos.android.AppResources, the first commit's R."""
    source = open(os.path.join(BASE, "src/main/java/si/raldetor/pos/android/AppResources.java"), encoding="utf-8").read()
    ids, kind = {}, None
    for line in source.splitlines():
        cls = re.match(r"\s*public static final class (\w+)", line)
        if cls:
            kind = cls.group(1)
        field = re.match(r"\s*public static int (\w+) = (\d+);", line)
        if field and kind != "styleable":
            ids[(kind, field.group(1))] = int(field.group(2))
    return ids


def defined_resources():
    """(type, name) of every resource that src/main/res defines."""
    res, found = os.path.join(BASE, "src/main/res"), set()
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for file in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, file)
            if kind == "values":
                if file == "public.xml":
                    continue
                text = open(path, encoding="utf-8").read()
                for tag, name in re.findall(r"<(\w[\w-]*)[^>]*?\bname=\"([^\"]+)\"", text):
                    tag = {"string-array": "array", "integer-array": "array", "declare-styleable": None,
                           "item": re.search(r'<item[^>]*name="%s"[^>]*type="(\w+)"' % re.escape(name), text)}.get(tag, tag)
                    if hasattr(tag, "group"):
                        tag = tag.group(1)
                    if tag in ("string", "color", "dimen", "style", "array", "attr", "bool", "integer", "id", "plurals"):
                        found.add((tag, name))
            else:
                found.add((kind, file.split(".")[0]))
                if file.endswith(".xml"):
                    for name in re.findall(r"@\+id/(\w+)", open(path, encoding="utf-8").read()):
                        found.add(("id", name))
    return found


def pin_resources():
    """Writes src/main/res/values/public.xml: each defined resource at its number in AppResources."""
    ids = app_resource_ids()
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             "<!-- Written by build/prepare.py: each resource of src/main/res at its id in AppResources. -->",
             "<resources>"]
    for kind, name in sorted(defined_resources()):
        if (kind, name) in ids:
            lines.append(f'    <public type="{kind}" name="{name}" id="0x{ids[(kind, name)]:08x}" />')
    text = "\n".join(lines + ["</resources>", ""])
    path = os.path.join(BASE, "src/main/res/values/public.xml")
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        open(path, "w", encoding="utf-8").write(text)


def test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={BASE}/src/main/AndroidManifest.xml\n")
        f.write(f"android_resource_apk={TARGET}/app.ap_\n")
        f.write("android_custom_package=si.raldetor.pos.android\n")


if __name__ == "__main__":
    stage()
    main_aars = unpack(os.path.join(TARGET, "aars"), os.path.join(TARGET, "classes"))
    unpack(os.path.join(TARGET, "aars-test"), os.path.join(TARGET, "test-classes"), skip=main_aars)
    resources(main_aars)
    test_config()
