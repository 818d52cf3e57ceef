#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in generate-sources.

usage: android_resources.py <basedir> <framework-res.apk>

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
   go into target/classes (so they are on the compile and test class path), its res/ is copied to
   target/aar-res/<name>/ with the few aapt2-only forms that aapt v1 rejects rewritten.
2. Writes target/pinned-res/values/public.xml: every resource of the committed R classes that exists in
   the linked resources, at its committed id (attr can not be pinned with aapt v1).
3. Links the app's src/main/res, the pins and the libraries' res with Debian's aapt v1 into
   target/resources.ap_, and writes one non-final R class per library package from that library's R.txt
   with the ids of aapt's R.txt. The app's own R classes are the committed ones.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1])
framework = sys.argv[2]
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
aar_res = os.path.join(target, 'aar-res')
APP_PACKAGES = {'com.jalrovex.reels_video_downloader', 'dev.oneuiproject.oneui'}
COMMITTED_R = ['com/jalrovex/reels_video_downloader/R.java', 'dev/oneuiproject/oneui/R.java']
LSTAR = 0x01010647


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    return text.replace('<attr name="android:lStar"/>', '')


def unpack_aars():
    libs = []  # (package, res dir, R.txt text)
    shutil.rmtree(aar_res, ignore_errors=True)
    aars = os.path.join(target, 'aars')
    shutil.rmtree(os.path.join(classes, 'META-INF', 'services'), ignore_errors=True)
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        stem = name[:-4]
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            names = aar.namelist()
            for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                with aar.open(jar) as f, zipfile.ZipFile(f) as inner:
                    for member in inner.namelist():
                        if member.endswith('.kotlin_module') or member.startswith('META-INF/services/'):
                            # Kotlin finds top-level functions through the module files; services add up
                            path = os.path.join(classes, member)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            with open(path, 'ab' if 'services' in member else 'wb') as out:
                                out.write(inner.read(member) + b'\n' if 'services' in member else inner.read(member))
                        elif not member.endswith('/') and not member.startswith('META-INF/'):
                            inner.extract(member, classes)
            manifest = aar.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = aar.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if not res:
                libs.append((package, None, rtxt))
                continue
            out = os.path.join(aar_res, stem)
            for member in res:
                path = os.path.join(out, member[4:])
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = aar.read(member)
                if member.endswith('.xml'):
                    text = data.decode('utf-8')
                    if '/values' in member:
                        text = fix_values(text)
                    text = re.sub(r'"@id/', '"@+id/', text)
                    data = text.encode('utf-8')
                with open(path, 'wb') as f:
                    f.write(data)
            libs.append((package, out, rtxt))
    return libs


def committed_ids():
    ids = {}
    for rel in COMMITTED_R:
        cls = None
        for line in open(os.path.join(base, 'src/main/java', rel), encoding='utf-8'):
            m = re.search(r'class (\w+)', line)
            if m:
                cls = m.group(1)
            m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+)', line)
            if m and cls != 'attr':
                ids[(cls, m.group(1))] = m.group(2)
    return ids


def write_pins(found):
    values = os.path.join(target, 'pinned-res', 'values')
    shutil.rmtree(os.path.dirname(values), ignore_errors=True)
    os.makedirs(values)
    with open(os.path.join(values, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (typ, name), rid in sorted(committed_ids().items()):
            if (typ, name) in found:
                if typ == 'id':  # ids made by "@+id/" in a layout count as defined only once declared
                    f.write('    <item type="id" name="%s"/>\n' % name)
                # aapt wants the name as written in the resources (style names keep their dots)
                f.write('    <public type="%s" name="%s" id="%s"/>\n' % (typ, style_names.get(name, name) if typ == 'style' else name, rid))
        f.write('</resources>\n')
    return os.path.dirname(values)


style_names = {}


def parse_rtxt(text):
    entries = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3])
    return entries


def write_library_r(libs, linked):
    out = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    by_package = {}
    for package, _, rtxt in libs:
        if package not in APP_PACKAGES:
            by_package.setdefault(package, set()).update(parse_rtxt(rtxt).keys())
    for package, keys in by_package.items():
        types = {}
        for typ, name in sorted(keys):
            if name == 'ColorStateListItem_android_lStar' and ('styleable', 'ColorStateListItem') in linked:
                kind, value = 'int', str(lstar_index(name, linked))
            elif (typ, name) not in linked:
                continue
            else:
                kind, value = linked[(typ, name)]
            if typ == 'styleable' and name == 'ColorStateListItem':
                value = add_lstar(value)
            elif typ == 'styleable' and name.startswith('ColorStateListItem_') and kind == 'int':
                value = str(lstar_index(name, linked))
            types.setdefault(typ, []).append('        public static %s %s = %s;' % (kind, name, value))
        path = os.path.join(out, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for typ, lines in types.items():
                f.write('    public static final class %s {\n%s\n    }\n' % (typ, '\n'.join(lines)))
            f.write('}\n')


def styleable_ids(value):
    return [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', value)]


def add_lstar(value):
    ids = sorted(set(styleable_ids(value) + [LSTAR]))
    return '{ ' + ', '.join('0x%08x' % i for i in ids) + ' }'


def lstar_index(name, linked):
    attrs = styleable_ids(linked[('styleable', 'ColorStateListItem')][1])
    if name == 'ColorStateListItem_android_lStar':
        return sorted(attrs + [LSTAR]).index(LSTAR)
    old = int(linked[('styleable', name)][1])
    return sorted(attrs + [LSTAR]).index(attrs[old])


def aapt(res_dirs):
    gen = os.path.join(target, 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '--output-text-symbols', gen, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    return parse_rtxt(open(os.path.join(gen, 'R.txt'), encoding='utf-8').read())


def main():
    libs = unpack_aars()
    # the leftmost -S wins: the app's res, then the pins, then the libraries
    app_res = os.path.join(base, 'src', 'main', 'res')
    lib_res = [d for _, d, _ in libs if d]
    res_dirs = [app_res] + lib_res
    for d in res_dirs:
        for folder in os.listdir(d) if os.path.isdir(d) else []:
            if folder.startswith('values'):
                for fname in os.listdir(os.path.join(d, folder)):
                    for name in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(d, folder, fname), encoding='utf-8').read()):
                        style_names[name.replace('.', '_')] = name
    # a first link tells which resources exist; the second pins those of the committed R classes
    linked = aapt(res_dirs)
    linked = aapt([app_res, write_pins(set(linked))] + lib_res)
    write_library_r(libs, linked)
    config = os.path.join(classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=com.jalrovex.reels_video_downloader\n')


main()
