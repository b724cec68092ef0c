precision mediump float;

uniform sampler2D u_TextureUnit;
uniform float u_opacity;
uniform vec4 u_TextColor;
varying vec2 v_TextureCoordinates;

void main()
{
    // The glyph page is white with alpha, so the colour comes from u_TextColor.
    vec4 color = texture2D(u_TextureUnit, v_TextureCoordinates) * u_TextColor;
    gl_FragColor = vec4(color.rgb, color.a * u_opacity);
}
